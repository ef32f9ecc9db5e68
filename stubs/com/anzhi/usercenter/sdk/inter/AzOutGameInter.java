// Stand-in for the anzhi channel SDK, which can't be had here (see stub.StandIn).
package com.anzhi.usercenter.sdk.inter;

public interface AzOutGameInter {
	void azOutGameInter();
}
