/*
 * Sends info and error messages to logcat under one fixed tag.
 */
package com.dataeye.config;

import android.util.Log;

/**
 * SDK日志
 */
class SdkLog {
	private static final String TAG = "DataEye";

	static void info(String msg) {
		Log.i(TAG, msg);
	}

	static void error(String msg) {
		Log.e(TAG, msg);
	}
}
