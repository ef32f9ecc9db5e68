// Stand-in for the liulian channel SDK, which can't be had here (see stub.StandIn).
package com.liulian.game.sdk;

public class LiulianSdkSetting {
	String appid;
	String appkey;
	String privateKey;
	String platform;
	int notifyToX;
	int notifyToY;
	boolean debug;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setNotifyToX(int x) {
		this.notifyToX = x;
	}

	public void setNotifyToY(int y) {
		this.notifyToY = y;
	}

	public void setDEBUG(boolean debug) {
		this.debug = debug;
	}
}
