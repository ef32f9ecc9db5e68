package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;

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
public class QbaoTest {
	@Test
	public void initHasAnExitBoxAndLoginChecksTheName() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("qbao");
			UnityPlayerNativeActivity.CheckHasExitBox();
			assertTrue(Game.unity().contains("UISystem.CheckExitBoxCallback(1)"));
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback player1 empty 0", Game.await("loginback"));
			StandIn.user = null;
			Game.heard.clear();
			UnityPlayerNativeActivity.SdkLogin();
			assertEquals("loginback 0 0 1", Game.await("loginback"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void payInfoIsSignedWithTheKeyGivenAndLeftUnsignedOnThePlaceholder() throws Exception {
		String info = "appCode=YOUR_APP_CODE&orderNo=o%s&payCode=YOUR_PAY_CODE&payNotifyUrl=http%%3A%%2F%%2Fn%%2F";
		Game.start("qbao");
		ChannelPay.pay("6", "o1");
		assertEquals("payback o1 2", Game.await("payback"));
		assertTrue(Game.logs("StandIn").contains("qbao pay " + String.format(info, 1)));

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		MyQbaoSDK.rsa_private_key = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
		StandIn.paid = true;
		ChannelPay.pay("6", "o2");
		assertEquals("payback o2 0", Game.await("payback o2"));
		List<String> calls = Game.logs("StandIn");
		String[] paid = calls.get(calls.size() - 1).split("&signCode=");
		assertEquals("qbao pay " + String.format(info, 2), paid[0]);
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initVerify(keys.getPublic());
		signature.update(String.format(info, 2).getBytes());
		assertTrue(signature.verify(Base64.getDecoder().decode(paid[1])));

		UnityPlayerNativeActivity.SdkRequestQuit();
		assertTrue(Game.runUntilExit());
		assertTrue(Game.logs("StandIn").contains("qbao exit"));
	}
}
