// Stand-in for the qike channel SDK, which can't be had here (see stub.StandIn).
package com.diannaoban.sdk.iface;

public class Listener {
	public interface QikeCallbackListener<T> {
		void callback(int code, T result);
	}

	/** Thrown when a call is given no listener. */
	public static class QikeCallbackListenerNullException extends Exception {
		public QikeCallbackListenerNullException() {
			super("listener is null");
		}
	}
}
