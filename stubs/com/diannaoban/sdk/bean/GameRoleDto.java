// Stand-in for the qike channel SDK, which can't be had here (see stub.StandIn).
package com.diannaoban.sdk.bean;

public class GameRoleDto {
	String gameName;
	String roleId;
	String roleName;
	String roleLevel;
	String zoneId;
	String zoneName;

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@Override
	public String toString() {
		return "game=" + gameName + " role=" + roleId + " " + roleName + " level=" + roleLevel + " zone=" + zoneId
				+ " " + zoneName;
	}
}
