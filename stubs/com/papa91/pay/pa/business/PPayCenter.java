// Stand-in for the papa channel SDK, which can't be had here (see stub.StandIn).
// Login answers 1001 with StandIn.user (its open uid is the user's number), or cancel (1003) when StandIn.user
// is null (nobody signs in); pay answers cancel (5002) unless StandIn.paid (5000), logout answers 1001 as a
// confirmed exit dialog would.
package com.papa91.pay.pa.business;

import android.app.Activity;

import com.papa91.pay.callback.PPLoginCallBack;
import com.papa91.pay.callback.PPayCallback;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.dto.LogoutResult;

import stub.StandIn;

public class PPayCenter {
	private static boolean inited;

	public static void init(Activity activity) {
		inited = true;
		StandIn.log("papa init");
	}

	public static void login(Activity activity, final PPLoginCallBack callBack) {
		StandIn.log("papa login");
		final LoginResult result = !inited ? new LoginResult(8888, 0, null, "not inited")
				: StandIn.user == null ? new LoginResult(1003, 0, null, "cancel")
				: new LoginResult(1001, StandIn.user.hashCode() & 0x7fffffff, StandIn.token(), "");
		StandIn.answer(() -> callBack.onLoginFinish(result));
	}

	public static void pay(PaayArg arg, final PPayCallback callback) {
		StandIn.log("papa pay order=" + arg.APP_ORDER_ID + " amount=" + arg.MONEY_AMOUNT + " product="
				+ arg.PRODUCT_NAME + " notify=" + arg.NOTIFY_URI + " server=" + arg.APP_SERVER + " user="
				+ arg.APP_USER_ID + " uid=" + arg.PA_OPEN_UID);
		final int code = StandIn.paid ? 5000 : 5002;
		StandIn.answer(() -> callback.onPayFinished(code));
	}

	public static void loginOut(Activity activity, int openUid, final PpaLogoutCallback callback) {
		StandIn.log("papa loginOut uid=" + openUid);
		StandIn.answer(() -> callback.onLoginOut(new LogoutResult(1001)));
	}

	public static void enterGame(String roleName, int district, int server) {
		StandIn.log("papa enterGame role=" + roleName + " server=" + server);
	}

	public static void createRole(String roleName, int district, int server) {
		StandIn.log("papa createRole role=" + roleName + " server=" + server);
	}

	public static void onPause(Activity activity) {
		StandIn.log("papa onPause");
	}

	public static void onResume(Activity activity) {
		StandIn.log("papa onResume");
	}

	public static void destroy() {
		StandIn.log("papa destroy");
	}
}
