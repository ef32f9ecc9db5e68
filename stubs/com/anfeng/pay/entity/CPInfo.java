// Stand-in for the anfeng channel SDK, which can't be had here (see stub.StandIn).
package com.anfeng.pay.entity;

public class CPInfo {
	public final String extend;

	public CPInfo(String extend) {
		this.extend = extend;
	}
}
