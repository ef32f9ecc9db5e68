/*
 * Tests the PPS adapter: login with its slider bar and a failure, then role events, pay and quit.
 * The tests run in name order because OutFace keeps the first test's settings.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class PPSTest {
	@Test
	public void loginShowsTheSliderBarAndAFailureEndsInCode1() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("pps");
			// PPS reports the account name in the token field too, giving player1 twice.
			assertEquals("loginback player1 player1 0", Channel.login());
			assertTrue(Game.logs("StandIn").contains("pps slider bar"));
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void rolesPayAndQuit() throws Exception {
		Game.start("pps");
		// Role type "1" must log createRole and type "0" must log enterGame, both for server
		// ppsmobile_s7.
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "1"));
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		// An unpaid order reports nothing, and the price "6.5" reaches PPS as amount=6.
		assertEquals(asList(), Channel.pay(false, "6.5", "o1"));
		assertTrue(Game.logs("StandIn").containsAll(asList("pps createRole server=ppsmobile_s7",
				"pps enterGame server=ppsmobile_s7", "pps payment amount=6 role=p1 server=ppsmobile_s7 info=o1")));
		assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
		assertTrue(Channel.quit());
		// Quitting logs the account out of PPS.
		assertTrue(Game.logs("StandIn").contains("pps logout"));
	}
}
