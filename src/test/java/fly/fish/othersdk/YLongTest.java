/*
 * Tests the YLong adapter, covering login, pay carrying the account and role, and a failed login,
 * then checks that quitting logs the exit answer. The tests run in name order because OutFace
 * keeps the first test's settings.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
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
			assertEquals("loginback player1 token-player1 0", Channel.login());
			UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
			// An unpaid order reports nothing, and "6.50" reaches YLong as amount=6, with the
			// order number in both extra and order.
			assertEquals(asList(), Channel.pay(false, "6.50", "order-1"));
			assertTrue(Game.logs("StandIn").contains(
					"ylong pay user=player1 server=7 player=hero amount=6 extra=order-1 order=order-1 product=gems"));
			assertEquals(asList("payback order-2 0"), Channel.pay(true, "6", "order-2"));
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void quitLogsTheExitAnswerAndExits() {
		Game.start("ylong");
		assertTrue(Channel.quit());
		// The first entry logged under the tag 退出结果 must be "confirm".
		assertEquals("confirm", Game.logs("退出结果").get(0));
	}
}
