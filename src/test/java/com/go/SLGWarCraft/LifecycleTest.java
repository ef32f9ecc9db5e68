/*
 * Follows UnityPlayerActivity's lifecycle callbacks and checks which reach OutFace, logged under
 * StandIn, and which reach Unity, read through Game.unity. Name order runs the lifecycle test
 * first with DC_CHANNEL set to a-mzw; the rotation test then checks that a configuration change is
 * handled in place.
 */
package com.go.SLGWarCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** On a-mzw the SDK starts 2 s after onCreate: lifecycle calls reach OutFace only from then on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // lifecycle first: the SDK, once set up, stays set up (isOutInited)
public class LifecycleTest {
	@Test
	public void lifecycleReachesOutFaceOnceInitedAndSoundOnceSoundIsInited() {
		Game.setMetaData("DC_CHANNEL", "a-mzw");
		UnityPlayerActivity activity = Game.start();
		// This pause comes before the delayed start, so OutFace does not log it; the later onPause
		// is the one in the StandIn list.
		activity.onPause();
		// Sound messages reach Unity only after this call, so only the later pause and resume
		// produce SoundSystem lines.
		UnityPlayerNativeActivity.SoundSystemInitFinish();
		// Advancing the main looper's clock by 2 s runs the delayed SDK start, which logs papa
		// init.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		activity.onPause();
		activity.onStop();
		// onStop, onRestart and onStart add nothing to either list.
		activity.onRestart();
		activity.onStart();
		activity.onResume();
		// onNewIntent and onActivityResult likewise leave no trace in either list.
		activity.onNewIntent(new Intent());
		activity.onActivityResult(1, 0, null);
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Unity hears the orientation as its number, 2 for landscape.
		activity.onConfigurationChanged(config);
		// Destroy ends the lists with papa destroy and Unity's quit.
		activity.onDestroy();
		assertEquals(Arrays.asList("papa init", "papa onPause", "papa onResume", "papa destroy"), Game.logs("StandIn"));
		assertEquals(Arrays.asList("resume", "pause", "UISystem.CheckExitBoxCallback(1)", "SoundSystem.OnSoundPause()",
				"GameSystem.OnCustomApplicationPause(pause)", "pause", "resume", "SoundSystem.OnSoundResume()",
				"GameSystem.OnCustomApplicationPause(resume)", "configurationChanged 2", "quit"), Game.unity());
	}

	@Test
	public void rotationKeepsTheActivityAndReachesUnity() {
		ActivityController<UnityPlayerActivity> game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityPlayerActivity activity = game.get();
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// The controller must keep the same activity instance rather than recreating it, and Unity
		// must still hear the change.
		game.configurationChange(config);
		assertSame(activity, game.get());
		assertEquals("configurationChanged 2", Game.unity().get(Game.unity().size() - 1));
	}
}
