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
public class CMCameTest {
	@Test
	public void initLoginPayAndQuit() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			assertEquals("UISystem.CheckExitBoxCallback(0)", Drive.start("cmcame"));
			assertEquals("loginback player1  0", Drive.login());
			assertEquals("payback o1 1", Drive.pay("o1", "6"));
			assertEquals("cm doBilling index=900000000006 cpParam=o1", Drive.sdk());
			StandIn.paid = true;
			assertEquals("payback o2 0", Drive.pay("o2", "6"));
			UnityPlayerNativeActivity.SdkRequestQuit();
			assertTrue(Game.runUntilExit());
		} finally {
			StandIn.paid = false;
			server.stop();
		}
	}
}
