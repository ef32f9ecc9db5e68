// Stand-in for the billing SDK of the cmcame, cmgamedj and cmgame channels, which can't be had here (see stub.StandIn).
// Login answers 1 with StandIn.user (3 when there is no user), billing answers 1 when StandIn.paid,
// else 2 (failed); the exit dialog answers confirm.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

import stub.StandIn;

public class GameInterface {
	public interface ILoginCallback {
		void onResult(int resultCode, String accountId, Object data);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		StandIn.log("cm initializeApp");
	}

	public static void initializeApp(Activity activity, String gameName, String provider, String tel,
			String extra, ILoginCallback callback) {
		StandIn.log("cm initializeApp tel=" + tel);
		answerLogin(callback);
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void setLoginListener(Context context, ILoginCallback callback) {
		StandIn.log("cm setLoginListener");
		answerLogin(callback);
	}

	private static void answerLogin(final ILoginCallback callback) {
		final String user = StandIn.user;
		StandIn.answer(() -> callback.onResult(user == null ? 3 : 1, user, null));
	}

	public static void doBilling(Context context, boolean useSms, boolean repeated, final String billingIndex,
			String cpParam, final IPayCallback callback) {
		StandIn.log("cm doBilling index=" + billingIndex + " cpParam=" + cpParam);
		final int code = StandIn.paid ? 1 : 2;
		StandIn.answer(() -> callback.onResult(code, billingIndex, null));
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		StandIn.log("cm exit");
		StandIn.answer(() -> callback.onConfirmExit());
	}
}
