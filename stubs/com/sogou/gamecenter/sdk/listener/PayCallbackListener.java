// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
package com.sogou.gamecenter.sdk.listener;

public interface PayCallbackListener {
	void paySuccess(String orderId, String productId);

	void payFail(int code, String msg, String detailReason);
}
