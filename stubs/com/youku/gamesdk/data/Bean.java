// Stand-in for the youku channel SDK, which can't be had here (see stub.StandIn).
package com.youku.gamesdk.data;

public class Bean {
}
