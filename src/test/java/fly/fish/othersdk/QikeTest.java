/*
 * Tests the Qike adapter, covering login, logout from the user centre and a failed login, then
 * role, pay and quit after a fresh login. The tests run in name order because OutFace keeps the
 * first test's settings.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.diannaoban.sdk.QikeGameSDK;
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
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the settings in the first test's application
public class QikeTest {
	@Test
	public void loginLogoutAndCancel() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("qike");
			assertEquals("loginback player1 token-player1 0", Channel.login());
			Game.heard.clear();
			// Logging out from the SDK's user centre must report code 2 to the game without any
			// call from it.
			QikeGameSDK.defaultSDK().userCentreLogout();
			assertEquals("loginback 0 0 2", Game.await("loginback"));
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void roleAndPayAfterLoginThenQuit() throws Exception {
		Game.start("qike");
		// The second test logs in again and runs the main looper before it reports the role.
		UnityPlayerNativeActivity.SdkLogin();
		Game.run();
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		// An unpaid order gives code 1.
		assertEquals(asList("payback o1 1"), Channel.pay(false, "6", "o1"));
		String calls = Game.logs("StandIn").toString();
		// The log list's toString joins its entries with ", ", so this checks that the role call
		// comes directly before the pay call.
		assertTrue(calls.contains(" role=p1 hero level=3 zone=7 s7, qike pay amount=6.0 order=o1 product=gems body=gems"));
		assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
		assertTrue(Channel.quit());
		assertTrue(Game.logs("StandIn").containsAll(asList("qike exit", "qike release")));
	}
}
