// Stand-in for the anfeng channel SDK, which can't be had here (see stub.StandIn).
package com.anfeng.pay.inter;

public interface LogoutCallback {
	void onLogout();
}
