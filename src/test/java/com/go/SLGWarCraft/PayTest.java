/*
 * Checks SdkPay in three steps. Before any role info, a pay ends at once in "payback order-0 1".
 * After SdkSubmitUserInfo, the SDK call is logged with the role's server, user and uid, and an
 * unpaid pay still answers status 1. A pay made within 3 seconds of the previous one never reaches
 * the SDK.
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
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class PayTest {
	@Test
	public void payBeforeRoleInfoAndUnpaidPayEndInPaybackStatus1AndASecondPayWithin3SecondsIsDropped() throws Exception {
		Game.start();
		UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-0", "http://notify.example/pay");
		assertEquals("payback order-0 1", Game.await("payback"));
		// Resetting lastClickTime to 0 lets order-1 pass the 3-second guard; order-2 below gets no
		// reset, so it falls inside the guard and is dropped.
		ReflectionHelpers.setStaticField(UnityPlayerNativeActivity.class, "lastClickTime", 0L);
		Game.heard.clear();
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-1", "http://notify.example/pay");
		Game.run();
		assertTrue(Game.logs("StandIn").contains("papa pay order=order-1 amount=6 product=gems"
				+ " notify=http://notify.example/pay server=7 user=p1 uid=0"));
		assertEquals("payback order-1 1", Game.await("payback"));

		UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-2", "http://notify.example/pay");
		Game.run();
		assertFalse(Game.logs("StandIn").toString().contains("order-2"));
	}
}
