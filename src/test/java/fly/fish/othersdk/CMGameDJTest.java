/*
 * Runs the cmgamedj channel with no account server. The exit box answers 1 and login answers code
 * 1. A 6 pay is billed as index 900000000006, a paid 6 pay answers 0, and quit ends in the SDK's
 * exit.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import com.go.SLGWarCraft.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class CMGameDJTest {
	@Test
	public void initLoginPayAndQuit() throws Exception {
		Game.start("cmgamedj");
		assertEquals("UISystem.CheckExitBoxCallback(1)", Channel.exitBox());
		assertEquals("loginback 0 0 1", Channel.login());
		assertEquals(asList("payback o1 1"), Channel.pay(false, "6", "o1"));
		assertEquals("cm doBilling index=900000000006 cpParam=o1", Channel.sdk());
		// 没有计费代码的价格不计费，直接回报失败
		assertEquals(asList("payback o2 1"), Channel.pay(false, "7", "o2"));
		// The last SDK call is still o1's billing, which shows that o2 never reached the SDK.
		assertEquals("cm doBilling index=900000000006 cpParam=o1", Channel.sdk());
		assertEquals(asList("payback o3 0"), Channel.pay(true, "6", "o3"));
		assertTrue(Channel.quit());
		assertEquals("cm exit", Channel.sdk());
	}
}
