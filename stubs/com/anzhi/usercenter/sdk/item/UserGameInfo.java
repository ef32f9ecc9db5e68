// Stand-in for the anzhi channel SDK, which can't be had here (see stub.StandIn).
package com.anzhi.usercenter.sdk.item;

public class UserGameInfo {
	private String appName;
	private String gameArea;
	private String gameLevel;
	private String memo;
	private String nickName;
	private String uid;
	private String userRole;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setGameArea(String gameArea) {
		this.gameArea = gameArea;
	}

	public void setGameLevel(String gameLevel) {
		this.gameLevel = gameLevel;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserRole(String userRole) {
		this.userRole = userRole;
	}

	@Override
	public String toString() {
		return "app=" + appName + " area=" + gameArea + " level=" + gameLevel + " memo=" + memo + " nick="
				+ nickName + " uid=" + uid + " role=" + userRole;
	}
}
