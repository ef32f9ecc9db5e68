/*
 * Shows the splash drawable stretched to fill the screen and finishes itself after two seconds.
 */
package com.go.SLGWarCraft;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

// 闪屏：全屏显示图片，稍后关闭
public class SplashActivity extends Activity {
	private static final long SHOW_MILLIS = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setImageResource(R.drawable.splash);
		setContentView(image);
		// new Handler() binds to the main looper because onCreate runs there; the delayed finish
		// still fires if the user leaves first.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, SHOW_MILLIS);
	}
}
