// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
// Shows getBackgroundColor() full screen, then calls onSplashStop() after a short delay.
package com.weedong.gamesdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import stub.StandIn;

public abstract class WdSplashActivity extends Activity {
	public abstract int getBackgroundColor();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View splash = new View(this);
		splash.setBackgroundColor(getBackgroundColor());
		setContentView(splash);
		StandIn.log("haomeng splash");
		new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, 1000);
	}
}
