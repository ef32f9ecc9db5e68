// Stand-in for the ylong channel SDK, which can't be had here (see stub.StandIn).
// Login answers state "success" with StandIn.user and its token, or "cancel" when no account signs in
// (StandIn.user null); pay answers err_code "-1" (cancelled) unless StandIn.paid ("1"); exit answers confirm,
// then finishes the activity and ends the process (System.exit), as the game leaves that to the SDK.
package com.yx19196.utils;

import android.app.Activity;
import android.content.Intent;

import com.yx19196.bean.OrderInfoVo;
import com.yx19196.callback.IExitDispatcherCallback;
import com.yx19196.callback.ILoginDispatcherCallback;
import com.yx19196.callback.IPaymentCallback;
import com.yx19196.callback.IRegisterDispatcherCallback;

import stub.StandIn;

public class YLGameSDK {
	public static void login(final Activity activity, final ILoginDispatcherCallback login,
			IRegisterDispatcherCallback register) {
		StandIn.log("ylong login");
		final Intent result = new Intent();
		if (StandIn.user == null) {
			result.putExtra("state", "cancel");
		} else {
			result.putExtra("state", "success");
			result.putExtra("userName", StandIn.user);
			result.putExtra("token", StandIn.token());
		}
		StandIn.answer(() -> login.onFinished(activity, result));
	}

	public static void performPay(Activity activity, OrderInfoVo order, final IPaymentCallback callback) {
		StandIn.log("ylong pay " + order);
		final String answer = "{\"err_code\":\"" + (StandIn.paid ? "1" : "-1") + "\"}";
		StandIn.answer(() -> callback.onPaymentFinished(answer));
	}

	public static void exit(final Activity activity, final IExitDispatcherCallback callback) {
		StandIn.log("ylong exit");
		final Intent result = new Intent().putExtra("exit", "confirm");
		StandIn.answer(() -> {
			callback.onExit(activity, result);
			activity.finish();
			System.exit(0);
		});
	}
}
