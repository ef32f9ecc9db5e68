// Stand-in for the ylong channel SDK, which can't be had here (see stub.StandIn).
package com.yx19196.callback;

import android.content.Context;
import android.content.Intent;

public interface ILoginDispatcherCallback {
	void onFinished(Context context, Intent intent);
}
