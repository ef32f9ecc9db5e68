/*
 * Runs the game's SDK jobs on the baofeng channel. The exit box answers 0. Login answers 1 without
 * a user and the name and token with one. Role info is reported, and a pay answers only when paid.
 * Lifecycle calls show, hide and destroy the ball, and quit finishes the activity.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
public class BaoFengTest {
	@Test
	public void theGamesJobsOnBaoFeng() throws Exception {
		Activity a = Game.start("baofeng");
		assertEquals("UISystem.CheckExitBoxCallback(0)", Channel.exitBox());
		AccountServer server = Game.accountServer();
		try {
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
			StandIn.user = "player1";
			assertEquals("loginback player1 token-player1 0", Channel.login());
		} finally {
			server.stop();
		}
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "1"));
		// Submitting with "1" and then "0" yields createRole naming the role "hero" and enterGame
		// naming the role id p1.
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		assertEquals(asList(), Channel.pay(false, "6", "order-1"));
		assertTrue(Game.logs("StandIn").containsAll(asList("baofeng init game=YOUR_GAME_ID",
				"baofeng createRole role=hero server=7",
				"baofeng enterGame role=p1 server=7", "baofeng pay server=7 item=gems money=6.0 extra=")));
		assertEquals(asList("payback order-1 0"), Channel.pay(true, "6", "order-1"));
		assertEquals(asList("baofeng showBall", "baofeng hideBall", "baofeng destoryBall"), Channel.lifecycle(a));
		assertTrue(Channel.quit() && a.isFinishing());
	}
}
