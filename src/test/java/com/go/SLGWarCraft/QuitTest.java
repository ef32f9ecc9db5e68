/*
 * Checks SdkRequestQuit. On the default channel, the role from GetUserInfo is reported, then the
 * SDK logs out and is destroyed, the activity finishes and the exit surfaces as "exit 0". When
 * DC_CHANNEL is w-a-qihoo, no logout is logged.
 */
package com.go.SLGWarCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import fly.fish.asdk.SkipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class QuitTest {
	@Test
	public void quitReportsTheRoleThenPapaLogsOutFinishesAndExits() {
		UnityPlayerActivity activity = Game.start();
		// After trapExit the exit comes back as a SecurityException whose message is "exit 0", so
		// control returns to the test and the checks below can run.
		Game.trapExit();
		UnityPlayerNativeActivity.GetUserInfo(String.format(Game.ROLE, "0"));
		UnityPlayerNativeActivity.SdkRequestQuit();
		try {
			Game.run();
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		}
		java.util.List<String> calls = Game.logs("StandIn");
		assertEquals(java.util.Arrays.asList("papa enterGame role=hero server=7", "papa loginOut uid=0", "papa destroy"),
				calls.subList(calls.size() - 3, calls.size()));
		assertTrue(activity.isFinishing());
		assertEquals("exit 0", Game.logs("Game").get(0));
	}

	@Test
	public void onQihooNothingHappens() {
		Game.setMetaData("DC_CHANNEL", "w-a-qihoo");
		Game.start();
		UnityPlayerNativeActivity.SdkRequestQuit();
		Game.run();
		assertFalse(Game.logs("StandIn").toString().contains("loginOut"));
	}
}
