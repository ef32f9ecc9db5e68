/*
 * Replaces NativeActivity.onCreate under Robolectric with Activity.onCreate alone, so the game's
 * activities can be created in tests; each test class opts in with @Config(shadows =
 * ShadowNativeActivity.class).
 */
package com.go.SLGWarCraft;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The host's part of NativeActivity: its onCreate loads the engine's native library, which isn't here. */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity realActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		// directlyOn skips NativeActivity's own onCreate and runs Activity's, which still sets up
		// the state later lifecycle calls need.
		Shadow.directlyOn(realActivity, Activity.class, "onCreate", ClassParameter.from(Bundle.class, savedInstanceState));
	}
}
