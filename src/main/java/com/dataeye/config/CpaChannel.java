/*
 * Works out two channel strings. The behavior channel is read fresh from the app's DC_CHANNEL
 * meta-data on each call. The activation channel is that value captured on the first call and kept
 * in the SDK store from then on.
 */
package com.dataeye.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * CPA渠道号：激活渠道为首次运行时的渠道（保存后不再改变），行为渠道为当前安装包的渠道（meta-data DC_CHANNEL）
 */
class CpaChannel {

	static String getActivationChannel(Context context) {
		SharedPreferences prefs = PrefsStore.get(context);
		String channel = prefs.getString("DC_CPA_ACTIVATION", "");
		// An empty saved value and an empty meta-data channel look the same, so with no channel
		// configured the lookup and the write repeat on every call.
		if (TextUtils.isEmpty(channel)) {
			channel = getBehaviorChannel(context);
			prefs.edit().putString("DC_CPA_ACTIVATION", channel).commit();
		}
		return channel;
	}

	static String getBehaviorChannel(Context context) {
		try {
			Object channel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get("DC_CHANNEL");
			return channel == null ? "" : channel.toString().trim();
		} catch (Exception e) {
			return "";
		}
	}
}
