// Stand-in for the baofeng channel SDK, which can't be had here (see stub.StandIn).
package com.baofeng.game.sdk;

import android.app.Activity;

import stub.StandIn;

public class BallServiceManager {
	public static void showBall(Activity activity) {
		StandIn.log("baofeng showBall");
	}

	public static void hideBall(Activity activity) {
		StandIn.log("baofeng hideBall");
	}

	public static void destoryBall(Activity activity) {
		StandIn.log("baofeng destoryBall");
	}
}
