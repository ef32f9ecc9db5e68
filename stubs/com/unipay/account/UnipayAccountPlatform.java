// Stand-in for the liantong channel's account SDK, which can't be had here (see stub.StandIn).
// Init answers 0; login answers 0 with StandIn.user as the current user (1 when there is no user);
// logout answers 0; the float view and user centre log.
package com.unipay.account;

import android.app.Activity;

import stub.StandIn;

public class UnipayAccountPlatform {
	private static final UnipayAccountPlatform INSTANCE = new UnipayAccountPlatform();
	private UserInfo current;
	/** The account events' listener; the SDK's own float view (its logout, its switch) answers here. */
	public AccountAPI.OnAccountStatusChangedListener statusListener;

	public static void init(Activity activity, String clientId, String clientKey,
			final AccountAPI.OnInitResultListener listener) throws AccountAPI.BusyException {
		StandIn.log("unipay account init id=" + clientId);
		StandIn.answer(() -> listener.onResult(0, "ok"));
	}

	public static UnipayAccountPlatform getInstance() {
		return INSTANCE;
	}

	public void setAccountStatusChangedListener(AccountAPI.OnAccountStatusChangedListener listener) {
		statusListener = listener;
	}

	public void setScreenOrientation(int orientation) {
		StandIn.log("unipay orientation " + orientation);
	}

	public void login(Activity activity, final AccountAPI.OnLoginResultListener listener)
			throws AccountAPI.BusyException {
		StandIn.log("unipay login");
		final String user = StandIn.user;
		StandIn.answer(() -> {
			current = user == null ? null : new UserInfo(user, StandIn.token());
			listener.onLoginResult(user == null ? 1 : 0);
		});
	}

	public UserInfo getCurrentUserInfo() {
		return current;
	}

	public void showFloatView(Activity activity) {
		StandIn.log("unipay showFloatView");
	}

	public void enterUsercenter(Activity activity) {
		StandIn.log("unipay enterUsercenter");
	}

	public void logout(Activity activity, final AccountAPI.OnLogoutResultListener listener) {
		StandIn.log("unipay logout");
		current = null;
		StandIn.answer(() -> listener.onLogoutResult(0, "ok"));
	}

	public void exitSDK() {
		StandIn.log("unipay exitSDK");
	}
}
