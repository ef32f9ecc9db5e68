/*
 * Drives the youku channel through the game under Robolectric: each test starts the game with
 * Game.start("youku"), acts through Channel or the YKPlatform callbacks, then checks the string
 * the game reports back and the lines logged under the "StandIn" tag.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerActivity;
import com.youku.gamesdk.act.YKPlatform;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the first test's settings
public class YouKuTest {
	@Test
	public void loginIs0TheFloatSwitchLogsOutWith2AFailureIs1() throws Exception {
		// The account server is stopped in the finally block, so a failing assertion still stops
		// it.
		AccountServer server = Game.accountServer();
		try {
			UnityPlayerActivity activity = Game.start("youku");
			assertEquals("loginback player1 token-player1 0", Channel.login());
			// Firing the float switch logs the player out, and the game reports that as a
			// loginback with empty user and token and code 2.
			YKPlatform.floatSwitch.callback(activity);
			assertEquals("loginback 0 0 2", Game.await("loginback 0"));
			assertTrue(Game.logs("StandIn").contains("youku logout"));
			// With no user set, nobody signs in, so the next login reports code 1.
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void payIsInHundredthsUnpaidIsNotReportedPaidIs0AndQuitExits() throws Exception {
		UnityPlayerActivity activity = Game.start("youku");
		assertEquals(asList(), Channel.pay(false, "6", "order-1"));
		// The price "6" is sent in hundredths, 6 × 100 = 600.
		assertTrue(Game.logs("StandIn").contains(
				"youku pay amount=600 order=order-1 notify=http://n/ productId=0 product=gems ext1=order-1"));
		// Only a paid order is reported, with code 0.
		assertEquals(asList("payback order-2 0"), Channel.pay(true, "6", "order-2"));
		assertTrue(Channel.quit() && activity.isFinishing());
	}
}
