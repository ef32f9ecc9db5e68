/*
 * Runnable for the SDK thread that first stores the application context, which the version
 * fallback and the store helpers read. It then gathers device and version data and runs a config
 * update.
 */
package com.dataeye.config;

import android.content.Context;

/**
 * 在SDK线程中完成初始化：设备信息、版本号、配置更新
 */
class InitRunnable implements Runnable {
	private final Context context;

	InitRunnable(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		SdkConfig.setContext(context.getApplicationContext());
		DataEyeSdk.collectDeviceInfo(context);
		DataEyeSdk.appVersion = SdkUtils.getAppVersion(context);
		new ConfigUpdateTask(true, null).run();
	}
}
