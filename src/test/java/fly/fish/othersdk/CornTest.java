/*
 * Checks the Corn channel adapter under Robolectric, first logging in, switching accounts and
 * failing through a local account server, then reporting a role, paying and quitting. Both tests
 * share static state in StandIn and Game, so the second one relies on the first having set
 * StandIn.user back to null only after its own checks.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cornapp.sdk.CornSDK;
import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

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
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the settings in the first test's application
public class CornTest {
	@Test
	public void loginFailureAndAccountSwitch() throws Exception {
		// The server is stopped in the finally block, so a failing assertion still shuts it down
		// before the next test.
		AccountServer server = Game.accountServer();
		try {
			Game.start("corn");
			assertEquals("loginback player1 token-player1 0", Channel.login());
			// A switch from the user centre must report the new account's token; it is read with
			// Game.await because it does not come back from Channel.login.
			StandIn.user = "player2";
			CornSDK.userCentreSwitch();
			assertEquals("loginback player2 token-player2 0", Game.await("loginback player2"));
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
			// Clearing what the game heard keeps the earlier code 1 line from matching the wait
			// below, where a switch with no user must end in code 2.
			Game.heard.clear();
			CornSDK.userCentreSwitch();
			assertEquals("loginback 0 0 2", Game.await("loginback"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void payInFenWithTheReportedRoleThenQuit() throws Exception {
		Game.start("corn");
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		// The price "6" has to reach the SDK as amount=600, so the adapter converts yuan to fen (6
		// × 100), and an unpaid order must report code 2.
		assertEquals(asList("payback o1 2"), Channel.pay(false, "6", "o1"));
		assertTrue(Game.logs("StandIn").containsAll(asList(
				"corn pay order=o1 product=o1 name=gems amount=600 count=1 notify=http://n/ user=p1 hero",
				"corn GetRoles {\"role\":{\"name\":\"hero\",\"level\":\"3\"},\"server\":{\"serverid\":\"7\","
						+ "\"servername\":\"s7\"},\"items\":[{\"name\":\"gems\",\"number\":\"1\"}]}")));
		assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
		assertTrue(Channel.quit());
		assertTrue(Game.logs("StandIn").contains("corn destroy"));
	}
}
