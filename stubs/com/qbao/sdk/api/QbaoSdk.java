// Stand-in for the qbao channel SDK, which can't be had here (see stub.StandIn).
// Its login (initSDK) answers 1 with StandIn.user, 2 (failed) with no account (StandIn.user null);
// pay answers 3 (cancelled) unless StandIn.paid (1); the exit dialog answers confirm.
package com.qbao.sdk.api;

import android.app.Activity;

import stub.StandIn;

public class QbaoSdk {
	public interface ILoginCallback {
		void onResult(int flag, String loginName, Object arg2);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String resultInfo, Object arg2);
	}

	public interface IExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initSDK(Activity activity, String appCode, String loginNo, final ILoginCallback callback) {
		StandIn.log("qbao login appCode=" + appCode + " loginNo=" + loginNo);
		final String user = StandIn.user;
		StandIn.answer(() -> callback.onResult(user != null ? 1 : 2, user, user != null ? StandIn.token() : "no account"));
	}

	public static void pay(Activity activity, String info, final IPayCallback callback) {
		StandIn.log("qbao pay " + info);
		final int code = StandIn.paid ? 1 : 3;
		StandIn.answer(() -> callback.onResult(code, "", ""));
	}

	public static void exit(Activity activity, final IExitCallback callback) {
		StandIn.log("qbao exit");
		StandIn.answer(() -> callback.onConfirmExit());
	}
}
