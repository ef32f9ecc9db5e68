// Stand-in for the UnionPay payment assistant, which can't be had here: it starts the UnionPay pay screen
// (the stand-in com.unionpay.uppay.PayActivity) for result with the trade number (tn) and mode.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import stub.StandIn;

public class UPPayAssistEx {
	public static final int REQUEST_CODE = 10;

	/** Pays with the pay screen bundled in the app. */
	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
			String tn, String mode) {
		StandIn.log("unionpay startPayByJAR tn=" + tn + " mode=" + mode);
		activity.startActivityForResult(new Intent(activity, payActivity).putExtra("tn", tn).putExtra("mode", mode),
				REQUEST_CODE);
	}

	/** Pays through the installed UnionPay app; -1 when package com.unionpay.uppay isn't installed. */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		StandIn.log("unionpay startPay tn=" + tn + " mode=" + mode);
		try {
			activity.getPackageManager().getPackageInfo("com.unionpay.uppay", 0);
		} catch (PackageManager.NameNotFoundException e) {
			return -1;
		}
		startPayByJAR(activity, com.unionpay.uppay.PayActivity.class, spId, sysProvider, tn, mode);
		return 0;
	}
}
