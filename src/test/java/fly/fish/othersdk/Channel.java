package fly.fish.othersdk;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import fly.fish.aidl.OutFace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import stub.StandIn;

/** The Unity scripts' steps the channel tests take, and OutFace's lifecycle calls. */
class Channel {
	/** The apk whose assets the splash tests' activities see; null: none, a game built without gameEntrance.txt. */
	static String apk;

	/** Resources with the system's assets and apk's. */
	static Resources assets(Resources base) {
		AssetManager assets = new AssetManager();
		if (apk != null) {
			assets.addAssetPath(apk);
		}
		return new Resources(assets, base.getDisplayMetrics(), base.getConfiguration());
	}

	/** An apk whose only asset is an empty gameEntrance.txt. */
	static String emptyEntrance() throws IOException {
		File apk = File.createTempFile("entrance", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/gameEntrance.txt"));
		}
		return apk.getPath();
	}

	/** Builds the splash without gameEntrance.txt, then with an empty one: each starts nothing and finishes. */
	static void splashWithoutEntrance(Class<? extends Activity> built) throws IOException {
		for (String each : new String[] { null, emptyEntrance() }) {
			apk = each;
			Activity splash = Robolectric.buildActivity(built).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			assertNull(shadowOf(splash).getNextStartedActivity());
			assertTrue(splash.isFinishing());
		}
	}

	/** The exit-box message the game sends Unity once init has answered, else null. */
	static String exitBox() {
		UnityPlayerNativeActivity.CheckHasExitBox();
		List<String> unity = Game.unity();
		return ReflectionHelpers.<Boolean>getStaticField(UnityPlayerNativeActivity.class, "isinit")
				? unity.get(unity.size() - 1) : null;
	}

	/** Unity's SdkLogin (start Game.accountServer() first where the channel checks the account); the first loginback. */
	static String login() throws Exception {
		Game.heard.clear();
		UnityPlayerNativeActivity.SdkLogin();
		return Game.await("loginback");
	}

	/** Pays price for "gems" as order, paid or not, past the game's 3-second guard; returns the paybacks. */
	static List<String> pay(boolean paid, String price, String order) throws Exception {
		StandIn.paid = paid;
		ReflectionHelpers.setStaticField(UnityPlayerNativeActivity.class, "lastClickTime", 0L);
		Game.heard.clear();
		UnityPlayerNativeActivity.SdkPay("1", "gems", price, order, "http://n/");
		Game.run();
		List<String> paybacks = new ArrayList<>();
		for (String line : Game.heard) {
			if (line.startsWith("payback")) {
				paybacks.add(line);
			}
		}
		return paybacks;
	}

	static boolean quit() {
		UnityPlayerNativeActivity.SdkRequestQuit();
		return Game.runUntilExit();
	}

	/** The last call a stand-in logged. */
	static String sdk() {
		List<String> calls = Game.logs("StandIn");
		return calls.get(calls.size() - 1);
	}

	/** Every lifecycle call, through OutFace; returns what the stand-ins logged of them. */
	static List<String> lifecycle(Activity a) {
		ShadowLog.clear();
		OutFace out = OutFace.getInstance(a);
		out.outOnStart(a);
		out.outRestart(a);
		out.outOnResume(a);
		out.outOnPause(a);
		out.outOnStop(a);
		out.outNewIntent(a, new Intent());
		out.outActivityResult(a, 1, 0, null);
		out.outConfigurationChanged(new Configuration());
		out.outDestroy(a);
		return Game.logs("StandIn");
	}

	/** The host's part: Android hands a service the intent as it was at startService; Robolectric keeps the object, which an adapter may change and send again. */
	@Implements(className = ShadowContextImpl.CLASS_NAME)
	public static class IntentCopies extends ShadowContextImpl {
		@Implementation
		protected ComponentName startService(Intent service) {
			return super.startService(new Intent(service));
		}
	}
}
