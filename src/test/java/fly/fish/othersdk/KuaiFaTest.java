/*
 * Tests the KuaiFa adapter's login, logout, role reporting, pay and lifecycle forwarding.
 * Channel.IntentCopies is shadowed in addition to the native activity. Because KuaiFa ignores a
 * login or pay that comes within 500 ms of the previous one, the tests sleep between calls, and
 * the first test puts StandIn.user back to player1 in finally because that field is static and
 * read by later tests.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;

import com.go.SLGWarCraft.*;
import com.hjr.sdkkit.framework.mw.openapi.HJRSDKKitPlateformCore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowNativeActivity.class, Channel.IntentCopies.class })
public class KuaiFaTest {
	@Test
	public void loginFailsThenLogsInSwitchesAndLogsOut() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("kuaifa");
			assertEquals("UISystem.CheckExitBoxCallback(1)", Channel.exitBox());
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
			StandIn.user = "player1";
			Thread.sleep(500); // KuaiFa drops a login or pay within 500 ms of the last
			assertEquals("loginback player1 token-player1 0", Channel.login());
			Thread.sleep(500);
			// Logging in again while logged in first reports code 2, and the new success follows;
			// the next line waits for it.
			assertEquals("loginback 0 0 2", Channel.login());
			Game.await("loginback player1 token-player1 0");
			StandIn.user = null;
			Thread.sleep(500);
			Game.heard.clear();
			// Game.run lets the login started with no user finish before the SDK listener's logout
			// callbacks are called directly with results 0 and 1.
			UnityPlayerNativeActivity.SdkLogin();
			Game.run();
			HJRSDKKitPlateformCore.listener.logoutCallBack(0, "");
			HJRSDKKitPlateformCore.listener.logoutCallBack(1, "");
			Game.run();
			// 已登录时的失败与未成功的注销都不回报
			assertEquals(asList("initback 0", "loginback 0 0 2"), Game.heard);
		} finally {
			StandIn.user = "player1";
			server.stop();
		}
	}

	@Test
	public void roleAndPayReachKuaiFa() throws Exception {
		Game.start("kuaifa");
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "1"));
		// With role type "1" reported, an unpaid order gives code 1.
		assertEquals(asList("payback o1 1"), Channel.pay(false, "6", "o1"));
		List<String> calls = Game.logs("StandIn");
		// Role type "1" must reach KuaiFa as onDatas type 2, with the role fields in a map.
		assertTrue(calls.contains("kuaifa onDatas 2 {role_id=p1, role_name=hero, serverno=7, role_server_name=s7}"));
		assertTrue(calls.contains("kuaifa pay {amount=6, product_num=1, appOrderId=o1, productid=6, productName=gems,"
				+ " productdesc=gems, extInfo=}"));
		// Waits out the 500 ms window that would otherwise drop the next pay.
		Thread.sleep(500);
		assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
		// StandIn.paid is set back to false so later tests start with it cleared.
		StandIn.paid = false;
		// The paid order must be sent to KuaiFa as onDatas type 4 with its amount and order
		// number.
		assertEquals("kuaifa onDatas 4 {amount=6, ordernumber=o2, productdesc=}", Channel.sdk());
	}

	@Test
	public void lifecycleReachesKuaiFaAndQuitExits() {
		Game.start("kuaifa");
		// A second game activity is built so each lifecycle step can be driven one at a time and
		// checked in the log.
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		game.newIntent(new Intent());
		game.get().onConfigurationChanged(new Configuration());
		// Result code -1 is Activity.RESULT_OK; only the request code 5 shows up in the logged
		// call.
		shadowOf(game.get()).callOnActivityResult(5, -1, null);
		game.pause().stop().destroy();
		assertTrue(Game.logs("StandIn").containsAll(asList("kuaifa onResume", "kuaifa onNewIntent",
				"kuaifa onConfigurationChanged", "kuaifa onActivityResult 5", "kuaifa onPause", "kuaifa onStop",
				"kuaifa onDestroy")));
		assertTrue(Channel.quit());
		assertEquals("kuaifa exitGame", Channel.sdk());
	}
}
