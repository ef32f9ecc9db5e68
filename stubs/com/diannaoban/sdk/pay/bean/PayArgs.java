// Stand-in for the qike channel SDK, which can't be had here (see stub.StandIn).
package com.diannaoban.sdk.pay.bean;

public class PayArgs {
	public float amount;
	public String customerorderId;
	public String productname;
	public String body;
}
