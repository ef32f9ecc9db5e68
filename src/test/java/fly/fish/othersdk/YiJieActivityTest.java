/*
 * Tests the YiJie splash screen, which must start nothing at first, then after its delay start the
 * game entrance in a new task and finish. It also runs the shared check for a game built without
 * an entrance name.
 */
package fly.fish.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YiJieActivityTest {
	@Test
	public void theSplashEndsByStartingTheGameEntranceInANewTaskAndFinishing() {
		YiJieActivity splash = Robolectric.buildActivity(YiJieActivity.class).setup().get();
		// Nothing may be started straight after setup, so the start must be delayed.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// Advancing the main looper by two seconds must be enough to run the delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent game = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.go.SLGWarCraft.UnityPlayerActivity", game.getComponent().getClassName());
		// NEW_TASK must be the only flag on the started intent.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, game.getFlags());
		assertTrue(splash.isFinishing());
	}

	/** The splash of a game built with Channel.apk's assets. */
	public static class Built extends YiJieActivity {
		@Override
		public Resources getResources() {
			// Only the resources from Channel.assets differ from the plain YiJie splash.
			return Channel.assets(super.getResources());
		}
	}

	@Test
	public void withoutAnEntranceNameTheSplashStartsNothingAndFinishes() throws Exception {
		// The assertions sit in Channel.splashWithoutEntrance, which is given the Built subclass.
		Channel.splashWithoutEntrance(Built.class);
	}
}
