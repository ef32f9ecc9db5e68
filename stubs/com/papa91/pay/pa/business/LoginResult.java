// Stand-in for the papa channel SDK, which can't be had here (see stub.StandIn).
package com.papa91.pay.pa.business;

public class LoginResult {
	private final int code;
	private final int openUid;
	private final String token;
	private final String message;

	LoginResult(int code, int openUid, String token, String message) {
		this.code = code;
		this.openUid = openUid;
		this.token = token;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public int getOpenUid() {
		return openUid;
	}

	public String getToken() {
		return token;
	}

	public String getMessage() {
		return message;
	}
}
