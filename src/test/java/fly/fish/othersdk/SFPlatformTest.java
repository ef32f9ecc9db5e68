/*
 * Tests the SFPlatform adapter, covering login codes, role and pay, the confirm dialog on quit and
 * lifecycle forwarding. The tests run in name order because OutFace keeps the first test's
 * settings.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the first test's settings
public class SFPlatformTest {
	@Test
	public void loginEvent1Is0AndEvent2Is1() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("sfplatform");
			// Login event 1 must be reported as code 0.
			assertEquals("loginback player1 token-player1 0", Channel.login());
			StandIn.user = null;
			// With no user, login event 2 must be reported as code 1.
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void payCarriesTheRoleOnGameEventGotUnpaidIs1PaidIs0() throws Exception {
		Game.start("sfplatform");
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "1"));
		assertEquals(asList("payback order-1 1"), Channel.pay(false, "6", "order-1"));
		List<String> calls = Game.logs("StandIn");
		// Role type "1" must be logged as game event 1, carrying the role's name, level and
		// server.
		assertTrue(calls.contains("sfplatform onGameEvent 1 role=hero level=3 server=7"));
		// The pay call must carry the role as reported before it.
		assertTrue(calls.contains("sfplatform pay order=order-1 price=6 num=1 product=gems server=7 role=hero roleId=p1 level=3"));
		assertEquals(asList("payback order-2 0"), Channel.pay(true, "6", "order-2"));
	}

	@Test
	public void quitCancelledKeepsTheSdkAndConfirmedReleasesAndExits() {
		UnityPlayerActivity activity = Game.start("sfplatform");
		// Quit returns false and shows a dialog; pressing the negative button must leave the SDK
		// unreleased.
		assertFalse(Channel.quit());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(Game.logs("StandIn").contains("sfplatform release"));
		assertFalse(Channel.quit());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the positive button, Game.runUntilExit must return true, the SDK must be released
		// and the process killed.
		assertTrue(Game.runUntilExit());
		assertTrue(Game.logs("StandIn").contains("sfplatform release"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()) && activity.isFinishing());
	}

	@Test
	public void theLifecycleReachesSfplatform() {
		// The publisher is set here because this test builds its activity without Game.start.
		System.setProperty("publisher", "sfplatform");
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		shadowOf(game.get()).callOnActivityResult(1, 2, null);
		game.newIntent(new Intent()).pause().stop().restart().destroy();
		List<String> calls = Game.logs("StandIn");
		// Only the last nine calls are compared; substring(11) drops the ten letters of
		// "sfplatform" and the space after them, and onStart appears twice because restart() runs
		// onRestart and then onStart.
		assertEquals(asList("onStart", "onResume", "onActivityResult 1 2", "onNewIntent", "onPause", "onStop",
				"onRestart", "onStart", "onDestroy"), calls.subList(calls.size() - 9, calls.size()).stream()
				.map(call -> call.substring(11)).toList());
	}
}
