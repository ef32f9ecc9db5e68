// Stand-in for the qike channel SDK, which can't be had here (see stub.StandIn).
package com.diannaoban.sdk.operate;

public interface CancleLoginListener {
	void onCancleLoginListener();
}
