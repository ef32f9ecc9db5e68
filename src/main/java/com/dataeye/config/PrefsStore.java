/*
 * Wraps the private "DataEye" preferences file. putString and getString use the context held by
 * SdkConfig, so they throw NullPointerException until setContext has run; get uses the caller's
 * context instead.
 */
package com.dataeye.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储（SharedPreferences "DataEye"）
 */
class PrefsStore {

	static SharedPreferences get(Context context) {
		return context.getSharedPreferences("DataEye", Context.MODE_PRIVATE);
	}

	static void putString(String key, String value) {
		get(SdkConfig.getContext()).edit().putString(key, value).commit();
	}

	static String getString(String key, String defValue) {
		return get(SdkConfig.getContext()).getString(key, defValue);
	}
}
