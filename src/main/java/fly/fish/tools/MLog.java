/*
 * Routes messages to android.util.Log, at info or warning, under the fixed tag fly unless a tag is
 * given.
 */
package fly.fish.tools;

import android.util.Log;

public class MLog {
	private static final String TAG = "fly";

	public static void s(String msg) {
		Log.i(TAG, msg);
	}

	public static void a(String msg) {
		Log.w(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
