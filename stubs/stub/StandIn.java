// Shared state of the stand-in SDKs under stubs/, which stand in for channel SDKs that can't be had here:
// the account they log in, whether a pay goes through (only tests set it), and their main-looper answers.
package stub;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class StandIn {
	public static String user = "player1";
	public static boolean paid = false;

	public static String token() {
		return "token-" + user;
	}

	/** Answers as an SDK's UI would: later, on the main looper. */
	public static void answer(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** Every call a stand-in receives is logged under tag "StandIn". */
	public static void log(String message) {
		Log.i("StandIn", message);
	}
}
