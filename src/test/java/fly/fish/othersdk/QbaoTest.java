/*
 * Tests the Qbao adapter's exit box and login, and how its pay info is signed. The second test
 * first pays with the placeholder key and expects no signature, then sets a fresh RSA private key
 * and checks the signature against the matching public key.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;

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
			assertEquals("UISystem.CheckExitBoxCallback(1)", Channel.exitBox());
			// Qbao reports "empty" where the token would be.
			assertEquals("loginback player1 empty 0", Channel.login());
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void payInfoIsSignedWithTheKeyGivenAndLeftUnsignedOnThePlaceholder() throws Exception {
		// %s takes the order number's digit, and %% keeps the URL-encoded percent signs after
		// formatting, giving http%3A%2F%2Fn%2F.
		String info = "appCode=YOUR_APP_CODE&orderNo=o%s&payCode=YOUR_PAY_CODE&payNotifyUrl=http%%3A%%2F%%2Fn%%2F";
		Game.start("qbao");
		assertEquals(asList("payback o1 2"), Channel.pay(false, "6", "o1"));
		// With the placeholder key the logged info has no signCode, so it equals the plain info
		// string.
		assertTrue(Game.logs("StandIn").contains("qbao pay " + String.format(info, 1)));

		// A new 1024-bit key pair; its private key is set, Base64-encoded, into the static
		// rsa_private_key that pay reads.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		MyQbaoSDK.rsa_private_key = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());
		assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
		List<String> calls = Game.logs("StandIn");
		// The last logged call is split at "&signCode=": the first part must be the plain info and
		// the second the Base64 signature.
		String[] paid = calls.get(calls.size() - 1).split("&signCode=");
		assertEquals("qbao pay " + String.format(info, 2), paid[0]);
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initVerify(keys.getPublic());
		// The signature must verify with SHA1withRSA over the info alone, without the "qbao pay "
		// prefix.
		signature.update(String.format(info, 2).getBytes());
		assertTrue(signature.verify(Base64.getDecoder().decode(paid[1])));

		assertTrue(Channel.quit());
		assertTrue(Game.logs("StandIn").contains("qbao exit"));
	}
}
