// Stand-in for the pps channel SDK, which can't be had here (see stub.StandIn).
// Init succeeds; login answers 1 with StandIn.user (sign StandIn.token()), 0 with no user before init
// or with no account (StandIn.user null); payment answers 2 (paid) if StandIn.paid, else 0; the logout
// (exit) dialog answers confirm; the slider bar logs.
package com.pps.sdk.platform;

import android.app.Activity;

import stub.StandIn;

public class PPSPlatform {
	private static final PPSPlatform platform = new PPSPlatform();
	private boolean inited;

	public static PPSPlatform getInstance() {
		return platform;
	}

	public void initPlatform(Activity activity, String appId, final PPSGamePlatformInitListener listener) {
		StandIn.log("pps init appId=" + appId);
		inited = true;
		StandIn.answer(() -> listener.onSuccess());
	}

	public void ppsLogin(Activity activity, final PPSPlatformListener listener) {
		StandIn.log("pps login");
		PPSUser user = null;
		if (inited && StandIn.user != null) {
			user = new PPSUser();
			user.uid = StandIn.user;
			user.nickName = StandIn.user;
			user.sign = StandIn.token();
		}
		final PPSUser account = user;
		StandIn.answer(() -> listener.loginResult(account != null ? 1 : 0, account));
	}

	public void initSliderBar(Activity activity) {
		StandIn.log("pps slider bar");
	}

	public void ppsPayment(Activity activity, int amount, String roleId, String serverId, String callbackInfo,
			final PPSPlatformListener listener) {
		StandIn.log("pps payment amount=" + amount + " role=" + roleId + " server=" + serverId + " info="
				+ callbackInfo);
		final int result = StandIn.paid ? 2 : 0;
		StandIn.answer(() -> listener.paymentResult(result));
	}

	public void enterGame(Activity activity, String serverId) {
		StandIn.log("pps enterGame server=" + serverId);
	}

	public void createRole(Activity activity, String serverId) {
		StandIn.log("pps createRole server=" + serverId);
	}

	public void ppsLogout(Activity activity, final PPSPlatformListener listener) {
		StandIn.log("pps logout");
		StandIn.answer(() -> listener.logout());
	}
}
