// Stand-in for the baofeng channel SDK, which can't be had here (see stub.StandIn).
// Init answers 0 (success); login answers success with StandIn.user (its token), or an error when
// StandIn.user is null (nobody signs in); pay answers cancel unless StandIn.paid.
package com.baofeng.game.sdk;

import android.app.Activity;

import com.baofeng.game.sdk.bean.CxUserInfo;
import com.baofeng.game.sdk.listener.CxCallBack;

import stub.StandIn;

public class CXPlatform {
	private static final CXPlatform instance = new CXPlatform();

	public static CXPlatform getInstance() {
		return instance;
	}

	public int initSDK(Activity activity, String gameId) {
		StandIn.log("baofeng init game=" + gameId);
		return 0;
	}

	public void setCanGuestLogin(Activity activity, boolean can) {
		StandIn.log("baofeng guestLogin " + can);
	}

	public void setCanAutoLogin(Activity activity, boolean can) {
		StandIn.log("baofeng autoLogin " + can);
	}

	public void setUserCenterCanWord(Activity activity, boolean can) {
		StandIn.log("baofeng userCenterAfterLogout " + can);
	}

	public void login(Activity activity, final CxCallBack callBack) {
		StandIn.log("baofeng login");
		final String user = StandIn.user;
		if (user == null) {
			StandIn.answer(() -> callBack.loginError(1, "no account"));
		} else {
			final CxUserInfo info = new CxUserInfo(user, StandIn.token());
			StandIn.answer(() -> callBack.loginSuccess(info));
		}
	}

	public void pay(Activity activity, String serverId, String itemName, float money, String extra,
			final CxCallBack callBack) {
		StandIn.log("baofeng pay server=" + serverId + " item=" + itemName + " money=" + money + " extra=" + extra);
		if (StandIn.paid) {
			StandIn.answer(() -> callBack.paymentScuess());
		} else {
			StandIn.answer(() -> callBack.paymentCancel());
		}
	}

	public void createRole(Activity activity, String role, int serverId) {
		StandIn.log("baofeng createRole role=" + role + " server=" + serverId);
	}

	public void enterGame(Activity activity, String roleId, int serverId) {
		StandIn.log("baofeng enterGame role=" + roleId + " server=" + serverId);
	}
}
