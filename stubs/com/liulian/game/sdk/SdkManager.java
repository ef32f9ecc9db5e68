// Stand-in for the liulian channel SDK, which can't be had here (see stub.StandIn).
// Init answers 101; login answers 210 with {"sid":StandIn.token()}, 211 (error) before init or with no
// account (StandIn.user null); pay answers 221 (cancelled) unless StandIn.paid (223); setGameRole 231.
package com.liulian.game.sdk;

import android.app.Activity;
import android.content.Intent;

import com.cd.ll.game.sdk.SDKCallBackListener;
import com.cd.ll.game.sdk.SDKCallbackListenerNullException;

import stub.StandIn;

public class SdkManager {
	private static final SdkManager sdk = new SdkManager();
	private boolean inited;

	public static SdkManager defaultSDK() {
		return sdk;
	}

	private static void answer(final SDKCallBackListener listener, final int code, final String message)
			throws SDKCallbackListenerNullException {
		if (listener == null) {
			throw new SDKCallbackListenerNullException();
		}
		StandIn.answer(() -> listener.callBack(code, message));
	}

	public void initSDK(Activity activity, LiulianSdkSetting setting, SDKCallBackListener listener)
			throws SDKCallbackListenerNullException {
		StandIn.log("liulian init appid=" + setting.appid + " privateKey=" + setting.privateKey + " platform="
				+ setting.platform);
		inited = true;
		answer(listener, 101, "init");
	}

	public void login(Activity activity, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
		StandIn.log("liulian login");
		if (inited && StandIn.user != null) {
			answer(listener, 210, "{\"sid\":\"" + StandIn.token() + "\"}");
		} else {
			answer(listener, 211, "no account");
		}
	}

	public void pay(Activity activity, int price, String subject, String serverId, String playerId, String playerName,
			String orderId, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
		StandIn.log("liulian pay price=" + price + " subject=" + subject + " server=" + serverId + " player=" + playerId
				+ " " + playerName + " order=" + orderId);
		answer(listener, StandIn.paid ? 223 : 221, "");
	}

	public void setGameRole(Activity activity, String serverId, String serverName, String playerId,
			String playerName, String level, SDKCallBackListener listener) throws SDKCallbackListenerNullException {
		StandIn.log("liulian setGameRole server=" + serverId + " " + serverName + " player=" + playerId + " "
				+ playerName + " level=" + level);
		answer(listener, 231, "");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		StandIn.log("liulian onNewIntent");
	}

	public void onPause(Activity activity) {
		StandIn.log("liulian onPause");
	}

	public void onRestart(Activity activity) {
		StandIn.log("liulian onRestart");
	}

	public void onResume(Activity activity) {
		StandIn.log("liulian onResume");
	}

	public void onStop(Activity activity) {
		StandIn.log("liulian onStop");
	}

	public void onDestroy(Activity activity) {
		StandIn.log("liulian onDestroy");
	}
}
