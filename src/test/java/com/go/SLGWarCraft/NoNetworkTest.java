/*
 * Checks the game when there is no active network. Game.start shows an alert asking for the
 * network to be set. A later SdkLogin makes init answer "initback 2", shows a network-error toast
 * and tells Unity SdkLoginFail(2).
 */
package com.go.SLGWarCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class NoNetworkTest {
	@Test
	public void withoutNetworkTheDialogShowsAndInitAnswers2() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active NetworkInfo is how the shadow reports no connection; it is set before
		// Game.start so that the start-up dialog already sees it.
		shadowOf(cm).setActiveNetworkInfo(null);
		Game.start();
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("网络未连接,请设置网络", dialog.getMessage().toString());

		UnityPlayerNativeActivity.SdkLogin();
		Game.run();
		assertTrue(Game.heard.contains("initback 2"));
		assertEquals("网络异常，请检查网络连接！", ShadowToast.getTextOfLatestToast());
		assertTrue(Game.unity().contains("InitialUI.SdkLoginFail(2)"));
	}
}
