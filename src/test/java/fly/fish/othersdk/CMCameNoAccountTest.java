package fly.fish.othersdk;

import static org.junit.Assert.*;

import com.go.SLGWarCraft.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.StandIn;

/** CMCame takes the account once, from the SDK's answer to its init. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class CMCameNoAccountTest {
	@Test
	public void withoutAnAccountLoginAnswersCode1() throws Exception {
		StandIn.user = null;
		Game.start("cmcame");
		assertEquals("loginback 0 0 1", Channel.login());
	}
}
