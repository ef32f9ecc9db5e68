// Stand-in for the pps channel SDK, which can't be had here (see stub.StandIn).
package com.pps.sdk.platform;

/** The platform's answers; a caller overrides the ones it wants. */
public class PPSPlatformListener {
	public void loginResult(int result, PPSUser user) {
	}

	public void paymentResult(int result) {
	}

	public void logout() {
	}

	public void leavePlatform() {
	}
}
