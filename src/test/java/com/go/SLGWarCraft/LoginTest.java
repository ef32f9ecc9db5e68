/*
 * Drives Unity's SdkLogin against the account server that Game.accountServer() starts. With no
 * StandIn.user the game answers "loginback 0 0 1" and Unity hears SdkLoginFail(1). With a user,
 * Unity hears SdkLoginSuccess carrying a uid and StandIn.token(). A stopped server gives the same
 * failure as no user.
 */
package com.go.SLGWarCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class LoginTest {
	@Test
	public void loginEndsInSdkLoginSuccessWithTheAccountServersUidOrWithNobodySignedInInSdkLoginFail() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start();
			StandIn.user = null;
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback 0 0 1", Game.await("loginback"));
			assertTrue(Game.unity().contains("InitialUI.SdkLoginFail(1)"));
			StandIn.user = "player1";
			// Clearing heard drops the first login's loginback before the second login is awaited.
			Game.heard.clear();
			UnityPlayerNativeActivity.SdkLogin();
			Game.await("loginback");
			// The expected uid is the name's hashCode with the sign bit cleared, so it is never
			// negative: a hash of -5 (0xFFFFFFFB) gives 2147483643.
			String uid = String.valueOf(StandIn.user.hashCode() & 0x7fffffff);
			assertTrue(Game.unity().contains("InitialUI.SdkLoginSuccess(" + uid + "|" + StandIn.token() + ")"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void anAccountServerThatRefusesGivesSdkLoginFail() throws Exception {
		AccountServer server = Game.accountServer();
		// The server is stopped before Game.start, so the login's request to it is refused.
		server.stop();
		Game.start();
		UnityPlayerNativeActivity.SdkLogin();
		assertEquals("loginback 0 0 1", Game.await("loginback"));
		assertTrue(Game.unity().contains("InitialUI.SdkLoginFail(1)"));
	}
}
