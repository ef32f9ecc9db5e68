// Stand-in for the pps channel SDK, which can't be had here (see stub.StandIn).
package com.pps.sdk.platform;

public class PPSUser {
	public String uid;
	public String nickName;
	public String sign;
}
