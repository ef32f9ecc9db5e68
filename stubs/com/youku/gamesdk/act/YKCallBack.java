// Stand-in for the youku channel SDK, which can't be had here (see stub.StandIn).
package com.youku.gamesdk.act;

import com.youku.gamesdk.data.Bean;

public interface YKCallBack {
	void onSuccess(Bean data);

	void onFailed(String resultData);
}
