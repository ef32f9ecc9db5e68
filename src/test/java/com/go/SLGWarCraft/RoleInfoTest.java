/*
 * Checks SdkSubmitUserInfo: the role string reaches SkipActivity.userInfo unchanged, and the SDK
 * is told enterGame when Game.ROLE is filled with "0".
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
public class RoleInfoTest {
	@Test
	public void roleInfoReachesSkipActivityAndPapasReport() {
		Game.start();
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		Game.run();
		assertEquals(String.format(Game.ROLE, "0"), SkipActivity.userInfo);
		assertTrue(Game.logs("StandIn").contains("papa enterGame role=hero server=7"));

		// Filling Game.ROLE's slot with "1" instead makes the same role be reported through
		// createRole.
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "1"));
		Game.run();
		assertTrue(Game.logs("StandIn").contains("papa createRole role=hero server=7"));
	}
}
