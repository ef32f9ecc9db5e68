// Stand-in for the liulian channel SDK, which can't be had here (see stub.StandIn).
package com.cd.ll.game.sdk;

/** Thrown when a call is given no listener. */
public class SDKCallbackListenerNullException extends Exception {
	public SDKCallbackListenerNullException() {
		super("listener is null");
	}
}
