// Stand-in for the anfeng channel SDK, which can't be had here (see stub.StandIn).
package com.anfeng.pay.entity;

public class OrderInfo {
	public final String orderId;
	public final String money;
	public final String body;
	public final String subject;

	public OrderInfo(String orderId, String money, String body, String subject) {
		this.orderId = orderId;
		this.money = money;
		this.body = body;
		this.subject = subject;
	}
}
