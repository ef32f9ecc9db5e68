package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import fly.fish.aidl.OutFace;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

import stub.AccountServer;
import stub.StandIn;

/**
 * What the channel tests share: the game's exit-box flag, login, pay and quit, and OutFace's lifecycle calls.
 * Each channel's jobs run in one test method: OutFace keeps the process's first application (one a process on a
 * device), while Robolectric makes a new one for each test method.
 */
class Channel {
	static String exitBox() {
		UnityPlayerNativeActivity.CheckHasExitBox();
		List<String> unity = Game.unity();
		return unity.get(unity.size() - 1);
	}

	/** Logs StandIn.user in through the game against the account server; returns the first loginback heard. */
	static String login() throws Exception {
		Game.heard.clear();
		AccountServer server = Game.accountServer();
		try {
			UnityPlayerNativeActivity.SdkLogin();
			return Game.await("loginback");
		} finally {
			server.stop();
		}
	}

	/** Pays 6 for "gems" as order-1 (a paid pay follows an unpaid one: it waits out the game's 3 s between pays); returns the paybacks. */
	static List<String> pay(boolean paid) throws Exception {
		Thread.sleep(paid ? 3001 : 0);
		StandIn.paid = paid;
		Game.heard.clear();
		UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-1", "http://notify.example/pay");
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
}
