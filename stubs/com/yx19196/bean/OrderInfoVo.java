// Stand-in for the ylong channel SDK, which can't be had here (see stub.StandIn).
package com.yx19196.bean;

public class OrderInfoVo {
	String userName;
	String serverNum;
	String playerName;
	String amount;
	String extra;
	String order;
	String productName;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setServerNum(String serverNum) {
		this.serverNum = serverNum;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@Override
	public String toString() {
		return "user=" + userName + " server=" + serverNum + " player=" + playerName + " amount=" + amount + " extra="
				+ extra + " order=" + order + " product=" + productName;
	}
}
