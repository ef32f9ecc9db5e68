// Stand-in for the corn channel SDK, which can't be had here (see stub.StandIn).
package com.cornapp.sdk;

public interface IResponse {
	void onResponse(int code, String str);
}
