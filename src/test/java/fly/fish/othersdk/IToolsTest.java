/*
 * Runs the iTools adapter through its exit box, login failure, success and account change, then
 * pay, lifecycle and quit on one started game. Login goes through a local account server that is
 * stopped before the pay checks.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class IToolsTest {
	@Test
	public void theGamesJobsOnITools() throws Exception {
		Activity a = Game.start("itools");
		// iTools answers the exit-box question with 0, so the game shows its own exit box.
		assertEquals("UISystem.CheckExitBoxCallback(0)", Channel.exitBox());
		AccountServer server = Game.accountServer();
		try {
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
			StandIn.user = "player1";
			assertEquals("loginback player1 token-player1 0", Channel.login());
			StandIn.user = "player2"; // another account chosen: the old one is logged out
			assertEquals("loginback 0 0 2", Channel.login());
		} finally {
			server.stop();
		}
		// closing the pay view is all the adapter hears, and it reports that as paid
		assertEquals(asList("payback order-1 0"), Channel.pay(false, "6", "order-1"));
		// The float view must be shown along with the wallet pay, and the sum is passed as a
		// decimal, 6.0 for the price "6".
		assertTrue(Game.logs("StandIn").containsAll(asList("itools showFloatView",
				"itools walletPay product=gems order=order-1 sum=6.0")));
		// Channel.lifecycle returns the SDK calls made for the activity's lifecycle, in this
		// order.
		assertEquals(asList("itools onResume", "itools onStop", "itools removeFloatView"), Channel.lifecycle(a));
		assertTrue(Channel.quit());
		assertTrue(Game.logs("StandIn").contains("itools onExit"));
	}
}
