/*
 * Tests the Sogou adapter, covering login and a switch from the float menu, pay in diamond and
 * month-card form, and quit and destroy each ending the SDK. The tests run in name order because
 * OutFace keeps the first test's settings.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerActivity;
import com.sogou.gamecenter.sdk.views.FloatMenu;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the first test's settings
public class SoGouTest {
	/**
	 * Masking with 0x7fffffff clears the sign bit of the user name's hash code, so a hash of -5
	 * becomes 2147483643. It reads StandIn.user, so it needs a non-null user.
	 */
	static String uid() {
		return (StandIn.user.hashCode() & 0x7fffffff) + " " + StandIn.token();
	}

	@Test
	public void loginIs0TheFloatMenuSwitchIs2ThenTheNewAccountAndACancelIs1() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("sogou");
			// uid() is worked out before Channel.login runs, from whichever user is set at that
			// moment.
			assertEquals("loginback " + uid() + " 0", Channel.login());
			StandIn.user = "player2";
			// A switch from the float menu must first report code 2 and then a success for
			// player2.
			FloatMenu.shown.switchUser();
			Game.await("loginback 0 0 2");
			Game.await("loginback " + uid() + " 0");
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void payHasTheDiamondOrMonthCardRateUnpaidIsNotReportedPaidIs0() throws Exception {
		Game.start("sogou");
		// An unpaid order reports nothing; a price of "6" is sent as diamonds with no rate.
		assertEquals(asList(), Channel.pay(false, "6", "order-1"));
		assertTrue(Game.logs("StandIn").contains("sogou pay amount=6 unit_price=6 currency=钻石 rate= product=gems app_data=order-1"));
		// A price of "25.00" is sent as a month card at rate 1, with amount 25 and the unit price
		// as given.
		assertEquals(asList("payback order-2 0"), Channel.pay(true, "25.00", "order-2"));
		assertTrue(Game.logs("StandIn").contains("sogou pay amount=25 unit_price=25.00 currency=元月卡 rate=1 product=gems app_data=order-2"));
	}

	@Test
	public void quitTerminatesSogouAndExitsAsDoesDestroy() {
		UnityPlayerActivity activity = Game.start("sogou");
		assertTrue(Channel.quit());
		assertTrue(activity.isFinishing() && Game.logs("StandIn").contains("sogou onTerminate"));
		Robolectric.buildActivity(UnityPlayerActivity.class).setup().destroy();
		// Quitting and destroying another activity must each log one onTerminate, so two in all.
		assertEquals(2, Game.logs("StandIn").stream().filter("sogou onTerminate"::equals).count());
	}
}
