/*
 * Checks the cmgame channel. With the account server up, login answers player1 with the token
 * "empty", or code 1 when StandIn.user is null. A 6 pay bills index 006, and quit ends in the
 * SDK's exit.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.go.SLGWarCraft.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class CMGameTest {
	@Test
	public void loginGoesThroughTheAccountServerOrFails() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("cmgame");
			assertEquals("UISystem.CheckExitBoxCallback(1)", Channel.exitBox());
			assertEquals("loginback player1 empty 0", Channel.login());
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			// player1 is restored even when an assertion fails, since the second login cleared
			// StandIn.user.
			StandIn.user = "player1";
			server.stop();
		}
	}

	@Test
	public void payBillsThePayCodesLastThreeDigitsAndQuitExits() throws Exception {
		Game.start("cmgame");
		assertEquals(asList("payback o1 1"), Channel.pay(false, "6", "o1"));
		// The index is three digits, 006, unlike the twelve-digit index the cmcame and cmgamedj
		// tests expect for the same price.
		assertEquals("cm doBilling index=006 cpParam=o1", Channel.sdk());
		assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
		// paid is reset before quit so that the paid state does not carry past this pay.
		StandIn.paid = false;
		assertTrue(Channel.quit());
		assertEquals("cm exit", Channel.sdk());
	}
}
