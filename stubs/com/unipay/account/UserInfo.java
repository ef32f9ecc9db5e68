// Stand-in for the liantong channel's account SDK user, which can't be had here (see stub.StandIn).
package com.unipay.account;

public class UserInfo {
	private final String userId;
	private final String accessToken;

	UserInfo(String userId, String accessToken) {
		this.userId = userId;
		this.accessToken = accessToken;
	}

	public String getUserId() {
		return userId;
	}

	public String getAccessToken() {
		return accessToken;
	}
}
