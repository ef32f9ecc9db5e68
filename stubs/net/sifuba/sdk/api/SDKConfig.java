// Stand-in for the sfplatform channel SDK, which can't be had here (see stub.StandIn).
package net.sifuba.sdk.api;

public class SDKConfig {
	int appId;
	String appKey;
	int orientation;

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
