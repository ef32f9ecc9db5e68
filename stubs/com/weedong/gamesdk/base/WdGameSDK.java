// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
// Login answers 0 with StandIn.user (its token as the session), or 2 (cancel) when StandIn.user is null
// (nobody signs in); pay answers 2 (cancel) unless StandIn.paid (0); exit answers 0 as a confirmed exit
// dialog would; the game bar logs.
package com.weedong.gamesdk.base;

import android.app.Activity;

import com.weedong.gamesdk.bean.OrderInfo;
import com.weedong.gamesdk.bean.PayInfo;
import com.weedong.gamesdk.bean.UserInfo;
import com.weedong.gamesdk.listener.WdExitListener;
import com.weedong.gamesdk.listener.WdLoginListener;
import com.weedong.gamesdk.listener.WdPayListener;

import stub.StandIn;

public class WdGameSDK {
	private static final WdGameSDK instance = new WdGameSDK();

	public static void initialize(Activity activity, String appId, String appKey, int mode) {
		StandIn.log("haomeng initialize app=" + appId + " mode=" + mode);
	}

	public static WdGameSDK getInstance() {
		return instance;
	}

	public void login(Activity activity, final WdLoginListener listener) {
		StandIn.log("haomeng login");
		final String user = StandIn.user;
		if (user == null) {
			StandIn.answer(() -> listener.onCallBack(2, null));
		} else {
			final UserInfo info = new UserInfo(user, StandIn.token());
			StandIn.answer(() -> listener.onCallBack(0, info));
		}
	}

	public void payment(Activity activity, PayInfo payInfo, final WdPayListener<OrderInfo> listener) {
		StandIn.log("haomeng payment " + payInfo);
		final int code = StandIn.paid ? 0 : 2;
		final OrderInfo order = new OrderInfo(payInfo.getCpOrderId());
		StandIn.answer(() -> listener.onCallBack(code, order));
	}

	public void exit(Activity activity, final WdExitListener listener) {
		StandIn.log("haomeng exit");
		StandIn.answer(() -> listener.onCallBack(0, "exit"));
	}

	public void createGameBar(Activity activity) {
		StandIn.log("haomeng createGameBar");
	}

	public void showGameBar() {
		StandIn.log("haomeng showGameBar");
	}

	public void hideGameBar() {
		StandIn.log("haomeng hideGameBar");
	}

	public void destroyGameBar() {
		StandIn.log("haomeng destroyGameBar");
	}
}
