// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
// Init answers success; login answers StandIn.user (its user id is the user's number) or, when no account
// signs in (StandIn.user null), a failure; pay answers a failure unless StandIn.paid; exit answers confirm.
package com.sogou.gamecenter.sdk;

import android.app.Activity;

import com.sogou.gamecenter.sdk.bean.SogouGameConfig;
import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.views.FloatMenu;

import java.util.Map;

import stub.StandIn;

public class SogouGamePlatform {
	private static final SogouGamePlatform instance = new SogouGamePlatform();

	public static SogouGamePlatform getInstance() {
		return instance;
	}

	/** The signed-in account as the SDK hands it over. */
	public static UserInfo account() {
		return new UserInfo(StandIn.user.hashCode() & 0x7fffffff, StandIn.token());
	}

	public void prepare(Activity activity, SogouGameConfig config) {
		StandIn.log("sogou prepare gid=" + config.gid + " devMode=" + config.devMode);
	}

	public void init(Activity activity, final InitCallbackListener listener) {
		StandIn.log("sogou init");
		StandIn.answer(() -> listener.initSuccess());
	}

	public void login(Activity activity, final LoginCallbackListener listener) {
		StandIn.log("sogou login");
		if (StandIn.user == null) {
			StandIn.answer(() -> listener.loginFail(-1, "cancelled"));
		} else {
			final UserInfo user = account();
			StandIn.answer(() -> listener.loginSuccess(0, user));
		}
	}

	public void pay(Activity activity, Map<String, Object> info, final PayCallbackListener listener) {
		StandIn.log("sogou pay amount=" + info.get("amount") + " unit_price=" + info.get("unit_price") + " currency="
				+ info.get("currency") + " rate=" + info.get("rate") + " product=" + info.get("product_name")
				+ " app_data=" + info.get("app_data"));
		if (StandIn.paid) {
			StandIn.answer(() -> listener.paySuccess(String.valueOf(info.get("app_data")), ""));
		} else {
			StandIn.answer(() -> listener.payFail(-1, "cancelled", ""));
		}
	}

	public FloatMenu createFloatMenu(Activity activity, boolean show) {
		StandIn.log("sogou createFloatMenu");
		return new FloatMenu();
	}

	public void exit(final OnExitListener listener) {
		StandIn.log("sogou exit");
		StandIn.answer(() -> listener.onCompleted());
	}

	public void onTerminate() {
		StandIn.log("sogou onTerminate");
	}
}
