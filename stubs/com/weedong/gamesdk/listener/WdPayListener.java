// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
package com.weedong.gamesdk.listener;

public interface WdPayListener<T> {
	/** 0 success (3 in the test environment), other codes failure or cancel. */
	void onCallBack(int code, T result);
}
