package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;
import com.youku.gamesdk.act.YKPlatform;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the first test's settings
public class YouKuTest {
	@Test
	public void loginIs0TheFloatSwitchLogsOutWith2AFailureIs1() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			UnityPlayerActivity activity = Game.start("youku");
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback player1 token-player1 0", Game.await("loginback"));
			YKPlatform.floatSwitch.callback(activity);
			assertEquals("loginback 0 0 2", Game.await("loginback 0"));
			assertTrue(Game.logs("StandIn").contains("youku logout"));
			StandIn.user = null;
			Game.heard.clear();
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback 0 0 1", Game.await("loginback"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void payIsInHundredthsUnpaidIsNotReportedPaidIs0AndQuitExits() throws Exception {
		UnityPlayerActivity activity = Game.start("youku");
		UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-1", "http://notify");
		Game.run();
		assertTrue(Game.logs("StandIn").contains(
				"youku pay amount=600 order=order-1 notify=http://notify productId=0 product=gems ext1=order-1"));
		assertFalse(Game.heard.toString().contains("payback"));
		StandIn.paid = true;
		ReflectionHelpers.setStaticField(UnityPlayerNativeActivity.class, "lastClickTime", 0L);
		UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-2", "http://notify");
		assertEquals("payback order-2 0", Game.await("payback"));
		UnityPlayerNativeActivity.SdkRequestQuit();
		assertTrue(Game.runUntilExit() && activity.isFinishing());
	}
}
