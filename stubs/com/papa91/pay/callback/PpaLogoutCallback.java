// Stand-in for the papa channel SDK, which can't be had here (see stub.StandIn).
package com.papa91.pay.callback;

import com.papa91.pay.pa.dto.LogoutResult;

public interface PpaLogoutCallback {
	void onLoginOut(LogoutResult result);
}
