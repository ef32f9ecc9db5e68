// Stand-in for the sogou channel SDK, which can't be had here (see stub.StandIn).
package com.sogou.gamecenter.sdk.bean;

public class UserInfo {
	private final long userId;
	private final String sessionKey;

	public UserInfo(long userId, String sessionKey) {
		this.userId = userId;
		this.sessionKey = sessionKey;
	}

	public long getUserId() {
		return userId;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
