// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
package com.weedong.gamesdk.bean;

public class UserInfo {
	private final String uid;
	private final String sessionid;

	public UserInfo(String uid, String sessionid) {
		this.uid = uid;
		this.sessionid = sessionid;
	}

	public String getUid() {
		return uid;
	}

	public String getSessionid() {
		return sessionid;
	}
}
