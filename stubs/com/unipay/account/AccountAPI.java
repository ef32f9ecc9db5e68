// Stand-in for the liantong channel's account SDK listener types, which can't be had here (see stub.StandIn).
package com.unipay.account;

public class AccountAPI {
	public static class BusyException extends Exception {
	}

	public interface OnInitResultListener {
		void onResult(int code, String msg);
	}

	public interface OnLoginResultListener {
		void onLoginResult(int code);
	}

	public interface OnLogoutResultListener {
		void onLogoutResult(int code, String msg);
	}

	public interface OnAccountStatusChangedListener {
		void onAccountSwitched();

		void onLogout();
	}
}
