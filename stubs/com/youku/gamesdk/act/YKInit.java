// Stand-in for the youku channel SDK, which can't be had here (see stub.StandIn).
package com.youku.gamesdk.act;

import android.app.Activity;

import com.youku.gamesdk.data.Bean;

import stub.StandIn;

public class YKInit {
	public YKInit(Activity activity) {
	}

	public void init(final YKCallBack callBack) {
		StandIn.log("youku init");
		StandIn.answer(() -> callBack.onSuccess(new Bean()));
	}
}
