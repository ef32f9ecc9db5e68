// Stand-in for the kuaifa channel SDK's platform listener, which can't be had here (see stub.StandIn).
package com.hjr.sdkkit.framework.mw.openapi.callback;

public interface HJRSDKKitPlateformCallBack {
	void initCallBack(int initCode, String initMessage);

	void getOrderResultCallBack(String orderNo, int orderStatusCode, String orderMessage);

	void loginCallBack(String loginType, String userId, String userName, String sessionId, boolean hasLogin,
			int loginStatus, String callbackMessage);

	void payCallBack(String orderNo, int payResultCode, String callbackMessage);

	void logoutCallBack(int logoutStatus, String callbackMessage);

	void exitGameCallBack(int exitCode, String callbackMessage);

	void pushReceiveCallBack(int initCode, String initMessage);
}
