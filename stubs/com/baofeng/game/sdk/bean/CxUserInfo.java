// Stand-in for the baofeng channel SDK, which can't be had here (see stub.StandIn).
package com.baofeng.game.sdk.bean;

public class CxUserInfo {
	private final String userId;
	private final String token;

	public CxUserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String getUser_id() {
		return userId;
	}

	public String getToken() {
		return token;
	}
}
