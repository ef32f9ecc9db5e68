package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cornapp.sdk.CornSDK;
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
public class CornTest {
	@Test
	public void loginFailureAndAccountSwitch() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("corn");
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback player1 token-player1 0", Game.await("loginback"));
			StandIn.user = "player2";
			CornSDK.userCentreSwitch();
			assertEquals("loginback player2 token-player2 0", Game.await("loginback player2"));
			StandIn.user = null;
			Game.heard.clear();
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback 0 0 1", Game.await("loginback"));
			Game.heard.clear();
			CornSDK.userCentreSwitch();
			assertEquals("loginback 0 0 2", Game.await("loginback"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void payInFenWithTheReportedRoleThenQuit() throws Exception {
		Game.start("corn");
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		ChannelPay.pay("6", "o1");
		assertEquals("payback o1 2", Game.await("payback"));
		assertTrue(Game.logs("StandIn").containsAll(Arrays.asList(
				"corn pay order=o1 product=o1 name=gems amount=600 count=1 notify=http://n/ user=p1 hero",
				"corn GetRoles {\"role\":{\"name\":\"hero\",\"level\":\"3\"},\"server\":{\"serverid\":\"7\","
						+ "\"servername\":\"s7\"},\"items\":[{\"name\":\"gems\",\"number\":\"1\"}]}")));
		StandIn.paid = true;
		ChannelPay.pay("6", "o2");
		assertEquals("payback o2 0", Game.await("payback o2"));
		UnityPlayerNativeActivity.SdkRequestQuit();
		assertTrue(Game.runUntilExit());
		assertTrue(Game.logs("StandIn").contains("corn destroy"));
	}
}
