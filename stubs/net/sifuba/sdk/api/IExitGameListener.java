// Stand-in for the sfplatform channel SDK, which can't be had here (see stub.StandIn).
package net.sifuba.sdk.api;

public interface IExitGameListener {
	void onExit(int i);
}
