/*
 * Tests the LiuLian adapter, logging in and failing first and then reporting a role, paying,
 * running a full lifecycle and quitting. The tests run in name order because OutFace keeps the
 * settings of the first test's application.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import java.util.List;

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
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // login first: OutFace keeps the settings in the first test's application
public class LiuLianTest {
	@Test
	public void loginSendsTheSidAndAnErrorEndsInCode1() throws Exception {
		AccountServer server = Game.accountServer();
		try {
			Game.start("liulian");
			// LiuLian reports "empty" where other channels put the account name, and the token is
			// reported as for other channels.
			assertEquals("loginback empty token-player1 0", Channel.login());
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
		} finally {
			server.stop();
		}
	}

	@Test
	public void roleAndPayReachTheSdkThenLifecycleAndQuit() throws Exception {
		Game.start("liulian");
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		// An unpaid order is reported with code 2.
		assertEquals(asList("payback o1 2"), Channel.pay(false, "6", "o1"));
		// The role report and the pay must both carry server 7, player p1 and the role name.
		assertTrue(Game.logs("StandIn").containsAll(asList("liulian setGameRole server=7 s7 player=p1 hero level=3",
				"liulian pay price=6 subject=gems server=7 player=p1 hero order=o1")));
		assertEquals(asList("payback o2 0"), Channel.pay(true, "6", "o2"));
		// One activity is driven through pause, stop, restart, a new intent and destroy, so each
		// step is forwarded once.
		Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause().stop().restart().newIntent(new Intent())
				.destroy();
		List<String> calls = Game.logs("StandIn");
		// Only the last six SDK calls are compared, so calls logged by earlier steps do not
		// matter.
		assertEquals(asList("liulian onResume", "liulian onPause", "liulian onStop", "liulian onRestart",
				"liulian onNewIntent", "liulian onDestroy"), calls.subList(calls.size() - 6, calls.size()));
		assertTrue(Channel.quit());
	}
}
