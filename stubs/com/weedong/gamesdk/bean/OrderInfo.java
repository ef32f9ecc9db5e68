// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
package com.weedong.gamesdk.bean;

public class OrderInfo {
	public final String cpOrderId;

	public OrderInfo(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
}
