// Stand-in for the anzhi channel SDK, which can't be had here (see stub.StandIn).
// Init answers done; login answers key_login (code 200, uid StandIn.user, sid its token) through the
// callback, the back key ("login") when StandIn.user is null (nobody signs in), and key_logout when another
// account than the signed-in one is chosen (a switch: the old one is signed out, the game logs in again);
// pay answers key_pay 200 when StandIn.paid, else the back key ("GamePay"); leaving the game answers as a
// confirmed exit dialog would.
package com.anzhi.usercenter.sdk;

import android.app.Activity;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.anzhi.usercenter.sdk.item.UserGameInfo;

import stub.StandIn;

public class AnzhiUserCenter {
	private static final AnzhiUserCenter instance = new AnzhiUserCenter();

	private CPInfo info;
	private AzOutGameInter outGame;
	private KeybackCall keyback;
	private AnzhiCallback callback;
	private String signedIn;

	public static AnzhiUserCenter getInstance() {
		return instance;
	}

	public void azinitSDK(Activity activity, CPInfo info, final InitSDKCallback initCallback, AzOutGameInter outGame) {
		StandIn.log("anzhi init " + info);
		this.info = info;
		this.outGame = outGame;
		StandIn.answer(() -> initCallback.initSdkCallcack());
	}

	public void setKeybackCall(KeybackCall keyback) {
		this.keyback = keyback;
	}

	public void setCallback(AnzhiCallback callback) {
		this.callback = callback;
	}

	public void setActivityOrientation(int orientation) {
		StandIn.log("anzhi orientation " + orientation);
	}

	public void login(Activity activity, boolean showFloat) {
		StandIn.log("anzhi login float=" + showFloat);
		final String user = StandIn.user;
		if (user == null) {
			StandIn.answer(() -> keyback.KeybackCall("login"));
			return;
		}
		if (signedIn != null && !signedIn.equals(user)) {
			signedIn = null;
			StandIn.answer(() -> callback.onCallback(info, "{\"callback_key\":\"key_logout\"}"));
			return;
		}
		signedIn = user;
		final String answer = "{\"callback_key\":\"key_login\",\"code\":200,\"uid\":\"" + user + "\",\"sid\":\""
				+ StandIn.token() + "\"}";
		StandIn.answer(() -> callback.onCallback(info, answer));
	}

	public void pay(Activity activity, int type, float price, String desc, String extra) {
		StandIn.log("anzhi pay type=" + type + " price=" + price + " desc=" + desc + " extra=" + extra);
		if (StandIn.paid) {
			StandIn.answer(() -> callback.onCallback(info, "{\"callback_key\":\"key_pay\",\"code\":200}"));
		} else {
			StandIn.answer(() -> keyback.KeybackCall("GamePay"));
		}
	}

	public void submitGameInfo(Activity activity, UserGameInfo gameInfo) {
		StandIn.log("anzhi submitGameInfo " + gameInfo);
	}

	public void removeFloaticon(Activity activity) {
		StandIn.log("anzhi removeFloaticon");
	}

	public void azoutGame() {
		StandIn.log("anzhi azoutGame");
		StandIn.answer(() -> outGame.azOutGameInter());
	}
}
