package fly.fish.othersdk;

import static org.junit.Assert.*;

import com.go.SLGWarCraft.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class CMGameDJTest {
	@Test
	public void initLoginPayAndQuit() throws Exception {
		assertEquals("UISystem.CheckExitBoxCallback(1)", Drive.start("cmgamedj"));
		assertEquals("loginback 0 0 1", Drive.login());
		assertEquals("payback o1 1", Drive.pay("o1", "6"));
		assertEquals("cm doBilling index=900000000006 cpParam=o1", Drive.sdk());
		// 没有计费代码的价格不计费，直接回报失败
		assertEquals("payback o2 1", Drive.pay("o2", "7"));
		assertEquals("cm doBilling index=900000000006 cpParam=o1", Drive.sdk());
		StandIn.paid = true;
		assertEquals("payback o3 0", Drive.pay("o3", "6"));
		UnityPlayerNativeActivity.SdkRequestQuit();
		assertTrue(Game.runUntilExit());
		assertEquals("cm exit", Drive.sdk());
	}
}
