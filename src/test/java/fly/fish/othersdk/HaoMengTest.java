/*
 * Tests the HaoMeng adapter and its splash screen. The first test runs exit box, login, role, pay,
 * lifecycle and quit on one started game, while the splash tests build HaoMengActivity directly
 * and check what it starts after its delay. Because the publisher system property set here stays
 * set for later tests, only the paid pay runs after it.
 */
package fly.fish.othersdk;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.AccountServer;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class HaoMengTest {
	@Test
	public void theGamesJobsOnHaoMeng() throws Exception {
		Activity a = Game.start("haomeng");
		// HaoMeng is expected to answer the exit-box question with 1, unlike iTools, which answers
		// 0.
		assertEquals("UISystem.CheckExitBoxCallback(1)", Channel.exitBox());
		AccountServer server = Game.accountServer();
		try {
			StandIn.user = null;
			assertEquals("loginback 0 0 1", Channel.login());
			StandIn.user = "player1";
			assertEquals("loginback player1 token-player1 0", Channel.login());
		} finally {
			server.stop();
		}
		UnityPlayerNativeActivity.SdkSubmitUserInfo(String.format(Game.ROLE, "0"));
		// An unpaid order is reported with code 1, and the SDK must receive amount=60, ten times
		// the price "6".
		assertEquals(asList("payback order-1 1"), Channel.pay(false, "6", "order-1"));
		assertTrue(Game.logs("StandIn").contains("haomeng payment order=order-1 server=7 amount=60"));
		System.setProperty("publisher", "haomeng_zgtfn"); // reports a cancel before each pay
		// The two paybacks must come in this order, cancel first and then paid.
		assertEquals(asList("payback order-1 2", "payback order-1 0"), Channel.pay(true, "6", "order-1"));
		assertEquals(asList("haomeng showGameBar", "haomeng hideGameBar", "haomeng destroyGameBar"),
				Channel.lifecycle(a));
		// Quit returns false here, yet the SDK's exit must already be logged and the game activity
		// finishing.
		assertFalse(Channel.quit());
		assertTrue(Game.logs("StandIn").contains("haomeng exit") && a.isFinishing());
	}

	@Test
	public void splashShowsWhiteThenStartsTheGameEntranceInANewTask() {
		// setup() drives the splash through create, start and resume before its content is
		// inspected.
		HaoMengActivity splash = Robolectric.buildActivity(HaoMengActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Advancing the main looper by one second must be enough to run the delayed start of the
		// game.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
		// assertEquals on the whole flag set means FLAG_ACTIVITY_NEW_TASK must be the only flag.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
		assertTrue(splash.isFinishing());
	}

	/** The splash of a game built with Channel.apk's assets. */
	public static class Built extends HaoMengActivity {
		@Override
		public Resources getResources() {
			// The resources Channel.assets returns are the only difference from the plain splash,
			// so any change in behavior comes from them.
			return Channel.assets(super.getResources());
		}
	}

	@Test
	public void withoutAnEntranceNameTheSplashStartsNothingAndFinishes() throws Exception {
		// Channel.splashWithoutEntrance holds the assertions; the test only picks the Built
		// subclass.
		Channel.splashWithoutEntrance(Built.class);
	}
}
