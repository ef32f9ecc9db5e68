package fly.fish.othersdk;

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
			assertEquals("UISystem.CheckExitBoxCallback(1)", Drive.start("cmgame"));
			assertEquals("loginback player1 empty 0", Drive.login());
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Drive.login());
		} finally {
			StandIn.user = "player1";
			server.stop();
		}
	}

	@Test
	public void payBillsThePayCodesLastThreeDigitsAndQuitExits() throws Exception {
		Drive.start("cmgame");
		assertEquals("payback o1 1", Drive.pay("o1", "6"));
		assertEquals("cm doBilling index=006 cpParam=o1", Drive.sdk());
		StandIn.paid = true;
		assertEquals("payback o2 0", Drive.pay("o2", "6"));
		StandIn.paid = false;
		UnityPlayerNativeActivity.SdkRequestQuit();
		assertTrue(Game.runUntilExit());
		assertEquals("cm exit", Drive.sdk());
	}
}
