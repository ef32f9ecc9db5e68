package fly.fish.othersdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;

import com.go.SLGWarCraft.*;
import com.hjr.sdkkit.framework.mw.openapi.HJRSDKKitPlateformCore;

import java.util.Arrays;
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
@Config(shadows = { ShadowNativeActivity.class, Drive.IntentCopies.class })
public class KuaiFaTest {
	@Test
	public void loginFailsThenLogsInSwitchesAndLogsOut() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			assertEquals("UISystem.CheckExitBoxCallback(1)", Drive.start("kuaifa"));
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Drive.login());
			StandIn.user = "player1";
			assertEquals("loginback player1 token-player1 0", Drive.login());
			assertEquals("loginback 0 0 2", Drive.login());
			Game.await("loginback player1 token-player1 0");
			StandIn.user = null;
			Drive.askLogin();
			HJRSDKKitPlateformCore.listener.logoutCallBack(0, "");
			HJRSDKKitPlateformCore.listener.logoutCallBack(1, "");
			Game.run();
			// 已登录时的失败与未成功的注销都不回报
			assertEquals(Arrays.asList("initback 0", "loginback 0 0 2"), Game.heard);
		} finally {
			StandIn.user = "player1";
			server.stop();
		}
	}

	@Test
	public void roleAndPayReachKuaiFa() throws Exception {
		Drive.start("kuaifa");
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "1"));
		assertEquals("payback o1 1", Drive.pay("o1", "6"));
		List<String> calls = Game.logs("StandIn");
		assertTrue(calls.contains("kuaifa onDatas 2 {role_id=p1, role_name=hero, serverno=7, role_server_name=s7}"));
		assertTrue(calls.contains("kuaifa pay {amount=6, product_num=1, appOrderId=o1, productid=6, productName=gems,"
				+ " productdesc=gems, extInfo=}"));
		StandIn.paid = true;
		assertEquals("payback o2 0", Drive.pay("o2", "6"));
		StandIn.paid = false;
		assertEquals("kuaifa onDatas 4 {amount=6, ordernumber=o2, productdesc=}", Drive.sdk());
	}

	@Test
	public void lifecycleReachesKuaiFaAndQuitExits() {
		Drive.start("kuaifa");
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		game.newIntent(new Intent());
		game.get().onConfigurationChanged(new Configuration());
		shadowOf(game.get()).callOnActivityResult(5, -1, null);
		game.pause().stop().destroy();
		assertTrue(Game.logs("StandIn").containsAll(Arrays.asList("kuaifa onResume", "kuaifa onNewIntent",
				"kuaifa onConfigurationChanged", "kuaifa onActivityResult 5", "kuaifa onPause", "kuaifa onStop",
				"kuaifa onDestroy")));
		UnityPlayerNativeActivity.SdkRequestQuit();
		assertTrue(Game.runUntilExit());
		assertEquals("kuaifa exitGame", Drive.sdk());
	}
}
