// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface LoginCallbackListener {
	void loginSuccess(int code, UserInfo userInfo);

	void loginFail(int code, String msg);
}
