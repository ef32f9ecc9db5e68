// Stand-in for the sfplatform channel SDK, which can't be had here (see stub.StandIn).
package net.sifuba.sdk.api;

public class PayParams {
	String orderId;
	int price;
	int buyNum;
	String productName;
	String serverId;
	String roleName;
	String roleId;
	int roleLevel;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
}
