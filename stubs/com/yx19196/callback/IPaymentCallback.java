// Stand-in for the ylong channel SDK, which can't be had here (see stub.StandIn).
package com.yx19196.callback;

public interface IPaymentCallback {
	void onPaymentFinished(String orderInfo);
}
