// Stand-in for the UnionPay pay screen, which can't be had here: it answers its caller with extra
// pay_result "cancel", or "success" when StandIn.paid, and finishes.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stub.StandIn;

public class PayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StandIn.log("unionpay pay tn=" + getIntent().getStringExtra("tn"));
		StandIn.answer(() -> {
			setResult(RESULT_OK, new Intent().putExtra("pay_result", StandIn.paid ? "success" : "cancel"));
			finish();
		});
	}
}
