// Stand-in for the baofeng channel SDK, which can't be had here (see stub.StandIn).
package com.baofeng.game.sdk.listener;

import com.baofeng.game.sdk.bean.CxUserInfo;

public class CxCallBack {
	public void loginError(int errorCode, String errorMessage) {
	}

	public void loginSuccess(CxUserInfo userInfo) {
	}

	public void paymentCancel() {
	}

	public void paymentError(String errorString) {
	}

	public void paymentScuess() {
	}
}
