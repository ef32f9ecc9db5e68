package fly.fish.othersdk;

import android.content.ComponentName;
import android.content.Intent;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

/** The Unity scripts' steps the channel tests take, spaced as the game and the adapters' double-click guards need. */
class Drive {
	private static long last, lastPay;

	/** Starts the game on a channel; answers the exit-box message once init has answered, else null. */
	static String start(String publisher) {
		Game.start(publisher);
		UnityPlayerNativeActivity.CheckHasExitBox();
		List<String> unity = Game.unity();
		return ReflectionHelpers.<Boolean>getStaticField(UnityPlayerNativeActivity.class, "isinit")
				? unity.get(unity.size() - 1) : null;
	}

	/** Unity's SdkLogin, run as far as the main looper and started services take it. */
	static void askLogin() throws Exception {
		pause(last, 600);
		Game.heard.clear();
		UnityPlayerNativeActivity.SdkLogin();
		Game.run();
		last = System.currentTimeMillis();
	}

	static String login() throws Exception {
		askLogin();
		return Game.await("loginback");
	}

	static String pay(String order, String price) throws Exception {
		pause(lastPay, 3100);
		pause(last, 600);
		Game.heard.clear();
		UnityPlayerNativeActivity.SdkPay("1", "gems", price, order, "http://notify/");
		Game.run();
		last = lastPay = System.currentTimeMillis();
		return Game.await("payback");
	}

	/** The last call a stand-in logged. */
	static String sdk() {
		List<String> calls = Game.logs("StandIn");
		return calls.get(calls.size() - 1);
	}

	private static void pause(long since, long ms) throws InterruptedException {
		Thread.sleep(Math.max(0, since + ms - System.currentTimeMillis()));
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
