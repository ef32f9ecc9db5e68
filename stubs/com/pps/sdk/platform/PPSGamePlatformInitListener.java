// Stand-in for the pps channel SDK, which can't be had here (see stub.StandIn).
package com.pps.sdk.platform;

public interface PPSGamePlatformInitListener {
	void onSuccess();

	void onFail(String message);
}
