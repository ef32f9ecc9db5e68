// Stand-in for the anzhi channel SDK, which can't be had here (see stub.StandIn).
package com.anzhi.usercenter.sdk.item;

public class CPInfo {
	private String appKey;
	private String secret;
	private String channel;
	private String gameName;

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	@Override
	public String toString() {
		return "key=" + appKey + " secret=" + secret + " channel=" + channel + " game=" + gameName;
	}
}
