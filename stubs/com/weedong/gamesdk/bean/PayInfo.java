// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
package com.weedong.gamesdk.bean;

public class PayInfo {
	private String cpOrderId;
	private String cpServerId;
	private int amount;

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCpServerId(String cpServerId) {
		this.cpServerId = cpServerId;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		return "order=" + cpOrderId + " server=" + cpServerId + " amount=" + amount;
	}
}
