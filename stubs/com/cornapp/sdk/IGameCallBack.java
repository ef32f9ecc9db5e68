// Stand-in for the corn channel SDK, which can't be had here (see stub.StandIn).
package com.cornapp.sdk;

import org.json.JSONObject;

public interface IGameCallBack {
	JSONObject GetRoles(String[] requestKeys);
}
