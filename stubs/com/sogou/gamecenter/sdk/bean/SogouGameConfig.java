// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
package com.sogou.gamecenter.sdk.bean;

public class SogouGameConfig {
	public boolean devMode;
	public int gid;
	public String appKey;
	public String gameName;
}
