// Stand-in for the anfeng channel SDK, which can't be had here (see stub.StandIn).
package com.anfeng.pay.inter;

public interface PayCallback {
	void onPaySuccess(String msg);

	void onPayFailure(String msg);

	void onPayCancel();
}
