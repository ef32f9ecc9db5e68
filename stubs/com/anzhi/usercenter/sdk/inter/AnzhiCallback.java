// Stand-in for the anzhi channel SDK, which can't be had here (see stub.StandIn).
package com.anzhi.usercenter.sdk.inter;

import com.anzhi.usercenter.sdk.item.CPInfo;

public interface AnzhiCallback {
	void onCallback(CPInfo cpInfo, String result);
}
