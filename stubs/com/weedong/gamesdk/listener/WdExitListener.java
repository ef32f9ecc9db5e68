// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
package com.weedong.gamesdk.listener;

public interface WdExitListener {
	/** 0 the player confirmed the exit. */
	void onCallBack(int code, String message);
}
