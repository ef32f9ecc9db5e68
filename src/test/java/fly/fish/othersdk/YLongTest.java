package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.util.ReflectionHelpers;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the first test's settings
public class YLongTest {
	@Test
	public void loginIs0PayCarriesTheAccountAndRoleUnpaidIsNotReportedPaidIs0CancelIs1() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("ylong");
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback player1 token-player1 0", Game.await("loginback"));
			UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
			UnityPlayerNativeActivity.SdkPay("1", "gems", "6.50", "order-1", "");
			Game.run();
			assertTrue(Game.logs("StandIn").contains(
					"ylong pay user=player1 server=7 player=hero amount=6 extra=order-1 order=order-1 product=gems"));
			assertFalse(Game.heard.toString().contains("payback"));
			StandIn.paid = true;
			ReflectionHelpers.setStaticField(UnityPlayerNativeActivity.class, "lastClickTime", 0L);
			UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-2", "");
			assertEquals("payback order-2 0", Game.await("payback"));
			StandIn.user = null;
			Game.heard.clear();
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback 0 0 1", Game.await("loginback"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void quitOnlyLogsTheExitAnswer() {
		Game.start("ylong");
		UnityPlayerNativeActivity.SdkRequestQuit();
		assertFalse(Game.runUntilExit());
		assertEquals("confirm", Game.logs("退出结果").get(0));
	}
}
