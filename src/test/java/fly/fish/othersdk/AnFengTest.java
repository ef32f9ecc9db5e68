/*
 * Runs each of the game's SDK jobs on the anfeng channel through Channel's helpers. The exit box
 * answers 1. Login answers code 2 with no user and the name and token with player1. Role info and
 * pays reach the SDK, and lifecycle calls add and remove a float ball. Quit logs out and finishes
 * the activity.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class AnFengTest {
	@Test
	public void theGamesJobsOnAnFeng() throws Exception {
		Activity a = Game.start("anfeng");
		assertEquals("UISystem.CheckExitBoxCallback(1)", Channel.exitBox());
		AccountServer server = Game.accountServer();
		try {
			StandIn.user = null;
			assertEquals("loginback 0 0 2", Channel.login());
			StandIn.user = "player1";
			assertEquals("loginback player1 token-player1 0", Channel.login());
		} finally {
			server.stop();
		}
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		AnFengSDK.identityCenter(a);
		// ANDROID_ID is set before paying because the pay call sends it as imei, as the logged
		// "imei=a1" shows.
		Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
		// On this channel an unpaid pay answers status 2, where the default setup answers 1; the
		// logged money is formatted to two decimals, 6 becoming 6.00.
		assertEquals(asList("payback order-1 2"), Channel.pay(false, "6", "order-1"));
		assertTrue(Game.logs("StandIn").containsAll(asList("anfeng viewUserInfo",
				"anfeng setRoleData role=p1 name=hero level=3 server=7 serverName=s7",
				"anfeng pay order=order-1 money=6.00 body=gems subject=gems imei=a1")));
		// A paid pay answers status 0.
		assertEquals(asList("payback order-1 0"), Channel.pay(true, "6", "order-1"));
		assertEquals(asList("anfeng addFloatBall", "anfeng removeFloatball"), Channel.lifecycle(a));
		assertTrue(Channel.quit());
		assertTrue(Game.logs("StandIn").contains("anfeng logout") && a.isFinishing());
	}
}
