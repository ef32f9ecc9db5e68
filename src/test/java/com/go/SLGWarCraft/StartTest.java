/*
 * Checks what Game.start leaves in place on the default setup. A UnityPlayer is the content view
 * and UnityPlayer.currentActivity is set. The game's MyCrashHandler is the default handler. The
 * SDK is inited with isinit true, no network dialog is shown, and a share helper exists.
 */
package com.go.SLGWarCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class StartTest {
	@Test
	public void startSetsUpUnityAndInitsThePublisher() {
		UnityPlayerActivity activity = Game.start();

		assertTrue(shadowOf(activity).getContentView() instanceof UnityPlayer);
		assertEquals(activity, UnityPlayer.currentActivity);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UnityPlayerNativeActivity.MyCrashHandler);
		assertTrue(Game.logs("StandIn").contains("papa init"));
		assertTrue(ReflectionHelpers.<Boolean>getStaticField(UnityPlayerNativeActivity.class, "isinit"));
		// No alert means the start-up network check passed; NoNetworkTest covers the case where it
		// fails.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		assertNotNull(ReflectionHelpers.getField(activity, "mShareHelper"));
	}
}
