/*
 * Runs the LianTong adapter through init, login, a logout sent by the account platform, pay,
 * lifecycle and quit in one test. The publisher is set before the application exists, and
 * StandIn's static user and paid flag are reset in finally for later tests.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.go.SLGWarCraft.*;
import com.unipay.account.UnipayAccountPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class LianTongTest {
	/** MyApplication reads the publisher when it is created, before the test. */
	@BeforeClass
	public static void publisher() {
		// Setting it here runs before Robolectric creates the application for the test.
		System.setProperty("publisher", "liantong");
	}

	@Test
	public void initLoginLogoutPayLifecycleAndQuit() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("liantong");
			assertEquals("UISystem.CheckExitBoxCallback(0)", Channel.exitBox());
			// StandIn.user is not set first, so this relies on it holding player1 at the start,
			// which the finally block restores.
			assertEquals("loginback player1 token-player1 0", Channel.login());
			assertEquals("unipay showFloatView", Channel.sdk());
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
			// The platform's status listener is called directly; Game.run then lets the resulting
			// code 2 report reach the game.
			UnipayAccountPlatform.getInstance().statusListener.onLogout();
			Game.run();
			assertTrue(Game.heard.contains("loginback 0 0 2"));
			// 取消：联通支付在 MyApplication 中初始化过才会回报取消
			assertEquals(asList("payback o1 2"), Channel.pay(false, "6", "o1"));
			// The pay call must carry channel 006, type 0 and the price as given.
			assertEquals("unipay pay channel=006 type=0 price=6", Channel.sdk());
			assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
			// setup() resumes the activity and pause() then pauses it, so both calls have to be
			// logged by the SDK.
			Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause();
			assertEquals("unipay onPause", Channel.sdk());
			assertTrue(Game.logs("StandIn").contains("unipay onResume"));
			assertTrue(Channel.quit());
			assertEquals("unipay exitSDK", Channel.sdk());
		} finally {
			StandIn.user = "player1";
			StandIn.paid = false;
			server.stop();
		}
	}
}
