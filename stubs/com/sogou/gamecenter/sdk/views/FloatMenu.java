// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
// The float menu logs; the last one shown is kept in `shown`, and switchUser() is the player's switch to
// the account StandIn.user.
package com.sogou.gamecenter.sdk.views;

import com.sogou.gamecenter.sdk.SogouGamePlatform;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;

import stub.StandIn;

public class FloatMenu {
	public static FloatMenu shown;
	private SwitchUserListener switchUserListener;

	public void setParamsXY(int x, int y) {
		StandIn.log("sogou float menu at " + x + "," + y);
	}

	public void show() {
		StandIn.log("sogou float menu shown");
		shown = this;
	}

	public void setSwitchUserListener(SwitchUserListener listener) {
		switchUserListener = listener;
	}

	public void switchUser() {
		StandIn.log("sogou switch user " + StandIn.user);
		StandIn.answer(() -> switchUserListener.switchSuccess(0, SogouGamePlatform.account()));
	}
}
