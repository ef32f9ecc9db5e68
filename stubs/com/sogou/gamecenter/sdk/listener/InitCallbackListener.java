// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
package com.sogou.gamecenter.sdk.listener;

public interface InitCallbackListener {
	void initSuccess();

	void initFail(int code, String msg);
}
