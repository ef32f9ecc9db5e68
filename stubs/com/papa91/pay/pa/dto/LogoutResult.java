// Stand-in for the papa channel SDK, which can't be had here (see stub.StandIn).
package com.papa91.pay.pa.dto;

public class LogoutResult {
	private final int code;

	public LogoutResult(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
