/*
 * Binds to the payment app's service by action and package. Once connected, it sends a Messenger
 * request that carries the order info and a reply Messenger on the main looper. The first reply
 * unbinds the service and is passed to the caller's Handler as message what, with the reply's
 * result string as obj. pay returns bindService's result, so false means the service could not be
 * bound and no callback will follow.
 */
package com.dradario.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import fly.fish.tools.MLog;

/**
 * 支付宝安全支付：绑定支付宝客户端的支付服务，把订单信息交给它，把它的应答
 * （resultStatus={…};memo={…};result={…}）作为消息 what 交给调用方的 Handler。
 * 约定：服务以 Messenger 往来，请求的 data 中 INFO 为订单信息，应答的 data 中 RESULT 为应答串。
 */
public class MobileSecurePayer {
	public static final String PACKAGE = "com.alipay.android.app";
	public static final String ACTION = PACKAGE + ".PAY";
	public static final String INFO = "info";
	public static final String RESULT = "result";

	public boolean pay(final String info, final Handler callback, final int what, final Activity activity) {
		Intent intent = new Intent(ACTION);
		// Setting the package makes the intent explicit, which newer Android versions require
		// before bindService accepts it.
		intent.setPackage(PACKAGE);
		return activity.bindService(intent, new ServiceConnection() {
			public void onServiceConnected(ComponentName name, IBinder service) {
				final ServiceConnection connection = this;
				Message request = Message.obtain();
				Bundle data = new Bundle();
				data.putString(INFO, info);
				request.setData(data);
				request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
					public void handleMessage(Message answer) {
						activity.unbindService(connection);
						callback.obtainMessage(what, answer.getData().getString(RESULT)).sendToTarget();
					}
				});
				try {
					new Messenger(service).send(request);
				} catch (RemoteException e) {
					MLog.a("alipay service: " + e);
					activity.unbindService(connection);
				}
			}

			public void onServiceDisconnected(ComponentName name) {
			}
		}, Context.BIND_AUTO_CREATE);
	}
}
