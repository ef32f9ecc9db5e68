package com.go.SLGWarCraft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stub.AccountServer;

/**
 * The start: runs the game under Robolectric and does what the Unity scripts do, printing every log line.
 * mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class GameStart {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		AccountServer server = Game.accountServer();
		try {
			Game.start();
			UnityPlayerNativeActivity.SdkLogin();
			Game.await("loginback");
			UnityPlayerNativeActivity.SdkSubmitUserInfo("{\"serverId\":\"1\",\"serverName\":\"s1\",\"playerId\":\"10001\","
					+ "\"playerName\":\"hero\",\"playerLevel\":\"1\",\"sceneValue\":\"0\"}");
			Game.run();
			UnityPlayerNativeActivity.SdkPay("1", "60 gems", "6", "order-" + System.currentTimeMillis(),
					"http://localhost/notify");
			Game.await("payback");
			UnityPlayerNativeActivity.CheckHasExitBox();
			Game.run();
		} finally {
			server.stop();
		}
	}
}
