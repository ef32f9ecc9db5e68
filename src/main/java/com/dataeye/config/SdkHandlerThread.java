/*
 * Starts one named HandlerThread on first use and hands out a Handler on its looper; synchronized
 * so concurrent first calls still create only one thread.
 */
package com.dataeye.config;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * SDK线程：初始化的其余部分和网络请求在此执行
 */
class SdkHandlerThread {
	private static Handler handler = null;

	static synchronized Handler getHandler() {
		if (handler == null) {
			HandlerThread thread = new HandlerThread("DataEyeSdk");
			thread.start();
			handler = new Handler(thread.getLooper());
		}
		return handler;
	}
}
