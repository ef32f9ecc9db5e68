// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
package com.sogou.gamecenter.sdk.listener;

import android.app.Activity;

public abstract class OnExitListener {
	public OnExitListener(Activity activity) {
	}

	public abstract void onCompleted();
}
