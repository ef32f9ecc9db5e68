// Stand-in for the itools channel SDK, which can't be had here (see stub.StandIn).
// Login signs in StandIn.user (session: its token) and answers LOGIN_SUCESS, or LOGIN_CANCEL when StandIn.user
// is null (nobody signs in); when another account than the signed-in one is chosen, the old one is signed out
// and the logout listener hears it (the game logs in again). The wallet's pay view answers onClose whether
// paid or not (it tells no result). Exit ends the process (System.exit), as the game leaves that to the SDK.
package cn.itools.paysdk;

import android.app.Activity;

import stub.StandIn;

public class ITSAPI {
	private static final ITSAPI instance = new ITSAPI();

	private OnLogoutListener logoutListener;
	private String userId;
	private String sessionId;

	public static ITSAPI getInstance() {
		return instance;
	}

	public void setLogoutListener(OnLogoutListener listener) {
		logoutListener = listener;
	}

	public void showLoginView(Activity activity, final OnLoginListener listener) {
		StandIn.log("itools showLoginView");
		final String user = StandIn.user;
		if (user == null) {
			StandIn.answer(() -> listener.onLogin(LoginRetCode.LOGIN_CANCEL));
			return;
		}
		if (userId != null && !userId.equals(user)) {
			userId = null;
			StandIn.answer(() -> logoutListener.onLogout());
			return;
		}
		final String token = StandIn.token();
		StandIn.answer(() -> {
			userId = user;
			sessionId = token;
			listener.onLogin(LoginRetCode.LOGIN_SUCESS);
		});
	}

	public String getUserId() {
		return userId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void walletPay(Activity activity, String productName, String orderId, float sum,
			final OnClosePayViewListener listener) {
		StandIn.log("itools walletPay product=" + productName + " order=" + orderId + " sum=" + sum);
		StandIn.answer(() -> listener.onClose());
	}

	public void showFloatView(Activity activity) {
		StandIn.log("itools showFloatView");
	}

	public void removeFloatView() {
		StandIn.log("itools removeFloatView");
	}

	public void onResume(Activity activity) {
		StandIn.log("itools onResume");
	}

	public void onStop(Activity activity) {
		StandIn.log("itools onStop");
	}

	public void onExit() {
		StandIn.log("itools onExit");
		System.exit(0);
	}
}
