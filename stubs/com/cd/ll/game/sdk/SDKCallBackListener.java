// Stand-in for the liulian channel SDK, which can't be had here (see stub.StandIn).
package com.cd.ll.game.sdk;

public interface SDKCallBackListener {
	void callBack(int code, String message);
}
