package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import java.util.Arrays;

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
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback player1 player1 0", Game.await("loginback"));
			assertTrue(Game.logs("StandIn").contains("pps slider bar"));
			StandIn.user = null;
			Game.heard.clear();
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback 0 0 1", Game.await("loginback"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void rolesPayAndQuit() throws Exception {
		Game.start("pps");
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "1"));
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		ChannelPay.pay("6.5", "o1");
		Game.run();
		assertTrue(Game.logs("StandIn").containsAll(Arrays.asList("pps createRole server=ppsmobile_s7",
				"pps enterGame server=ppsmobile_s7", "pps payment amount=6 role=p1 server=ppsmobile_s7 info=o1")));
		assertFalse(Game.heard.toString().contains("payback"));
		StandIn.paid = true;
		ChannelPay.pay("6", "o2");
		assertEquals("payback o2 0", Game.await("payback"));
		UnityPlayerNativeActivity.SdkRequestQuit();
		assertTrue(Game.runUntilExit());
		assertTrue(Game.logs("StandIn").contains("pps logout"));
	}
}
