// Stand-in for the corn channel SDK, which can't be had here (see stub.StandIn).
package com.cornapp.sdk;

public class CornSDKSetting {
	public String appID;
	public String appKey;
	public int screenOrientation;
}
