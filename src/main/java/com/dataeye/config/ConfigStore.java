/*
 * Stores the online parameters sent by the server in their own preferences file, and the etag of
 * that set in the SDK store. update clears the file before writing, so keys left out of a new
 * response are dropped, and then records the new etag.
 */
package com.dataeye.config;

import android.content.SharedPreferences;

import com.dataeye.ConfigParamsUpdateListener;
import com.dataeye.model.ConfigResponse;

import java.util.Map;

/**
 * 在线配置参数：服务器返回的参数（SharedPreferences "DataEyeConfig"）和它的etag
 */
class ConfigStore {
	public static ConfigParamsUpdateListener updateListener = null; // 参数更新后回调

	static String getEtag() {
		return PrefsStore.getString("DC_CONFIG_ETAG", "");
	}

	/** 以服务器返回的参数替换保存的参数 */
	static void update(ConfigResponse response) {
		SharedPreferences.Editor editor = SdkConfig.getContext()
				.getSharedPreferences("DataEyeConfig", 0).edit().clear();
		for (Map.Entry<String, String> param : response.params.entrySet()) {
			editor.putString(param.getKey(), param.getValue());
		}
		editor.commit();
		PrefsStore.putString("DC_CONFIG_ETAG", response.etag);
	}
}
