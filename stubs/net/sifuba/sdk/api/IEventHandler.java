// Stand-in for the sfplatform channel SDK, which can't be had here (see stub.StandIn).
package net.sifuba.sdk.api;

import android.os.Bundle;

public interface IEventHandler {
	void handleEvent(int eventId, Bundle bundle);
}
