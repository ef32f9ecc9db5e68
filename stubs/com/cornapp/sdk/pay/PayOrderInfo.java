// Stand-in for the corn channel SDK, which can't be had here (see stub.StandIn).
package com.cornapp.sdk.pay;

public class PayOrderInfo {
	public String orderId;
	public String productId;
	public String productName;
	public String notifyUrl;
	/** 分 */
	public int amount;
	public String productcount;
	public String gameName;
	public String gameUserId;
	public String gameUserName;
}
