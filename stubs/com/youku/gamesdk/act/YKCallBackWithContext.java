// Stand-in for the youku channel SDK, which can't be had here (see stub.StandIn).
package com.youku.gamesdk.act;

import android.content.Context;

public interface YKCallBackWithContext {
	void callback(Context context);
}
