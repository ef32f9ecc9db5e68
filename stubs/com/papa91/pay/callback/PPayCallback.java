// Stand-in for the papa channel SDK, which can't be had here (see stub.StandIn).
package com.papa91.pay.callback;

public interface PPayCallback {
	void onPayFinished(int resultCode);
}
