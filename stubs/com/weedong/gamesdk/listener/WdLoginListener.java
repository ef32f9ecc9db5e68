// Stand-in for the haomeng channel SDK, which can't be had here (see stub.StandIn).
package com.weedong.gamesdk.listener;

import com.weedong.gamesdk.bean.UserInfo;

public interface WdLoginListener {
	/** 0 success, 1 failure, 2 cancel. */
	void onCallBack(int requestCode, UserInfo userInfo);
}
