// Stand-in for a channel SDK's splash base activity, which can't be had here (see stub.StandIn):
// shows getBackgroundColor() and calls onSplashStop() after a short delay.
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import stub.StandIn;

public abstract class SFOnlineSplashActivity extends Activity {
	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		StandIn.log("splash shown");
		new Handler(Looper.getMainLooper()).postDelayed(() -> onSplashStop(), 1500);
	}
}
