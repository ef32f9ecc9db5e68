// Stand-in for the liantong channel's pay SDK, which can't be had here (see stub.StandIn).
// Pay answers 1 when StandIn.paid, else 3 (cancelled); 2 (failed) when initSDK has not run.
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

import stub.StandIn;

public class Utils {
	private static final Utils INSTANCE = new Utils();
	private boolean inited;

	public interface UnipayPayResultListener {
		void PayResult(String transactionid, int paycode, int leftval, String paytype);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		StandIn.log("unipay initSDK");
		inited = true;
	}

	public void payOnlineWithWostre(Context context, String channel, String type, String price,
			final UnipayPayResultListener listener) {
		StandIn.log("unipay pay channel=" + channel + " type=" + type + " price=" + price);
		final int code = !inited ? 2 : StandIn.paid ? 1 : 3;
		StandIn.answer(() -> listener.PayResult("0", code, 0, "online"));
	}

	public void onResume(Activity activity) {
		StandIn.log("unipay onResume");
	}

	public void onPause(Activity activity) {
		StandIn.log("unipay onPause");
	}
}
