/*
 * Runs the cmcame channel with the account server up. Login returns player1 with an empty token.
 * An unpaid pay answers 1 after billing index 900000000006 with the order as cpParam, a paid pay
 * answers 0, and quit exits.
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
public class CMCameTest {
	@Test
	public void initLoginPayAndQuit() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("cmcame");
			assertEquals("UISystem.CheckExitBoxCallback(0)", Channel.exitBox());
			assertEquals("loginback player1  0", Channel.login());
			assertEquals(asList("payback o1 1"), Channel.pay(false, "6", "o1"));
			assertEquals("cm doBilling index=900000000006 cpParam=o1", Channel.sdk());
			assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
			assertTrue(Channel.quit());
		} finally {
			// StandIn.paid is put back to false even when an assertion fails.
			StandIn.paid = false;
			server.stop();
		}
	}
}
