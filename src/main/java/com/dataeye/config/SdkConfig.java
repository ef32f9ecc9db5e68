/*
 * Static settings the host app sets before init, plus the application context that InitRunnable
 * stores and the helpers read; getContext returns null until then.
 */
package com.dataeye.config;

import android.content.Context;

/**
 * SDK配置：开发者在初始化前设置
 */
public class SdkConfig {

	public static boolean disablePrivacyInfo = false; // 为true时不采集imei和MAC
	public static int cpaType = 0; // CPA渠道号：0 不使用，1 激活渠道，2 行为渠道
	private static Context context = null;

	public static Context getContext() {
		return context;
	}

	static void setContext(Context context) {
		SdkConfig.context = context;
	}
}
