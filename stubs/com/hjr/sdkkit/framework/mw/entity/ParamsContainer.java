// Stand-in for the kuaifa channel SDK's parameter map, which can't be had here (see stub.StandIn).
package com.hjr.sdkkit.framework.mw.entity;

import java.util.LinkedHashMap;

public class ParamsContainer extends LinkedHashMap<String, Object> {
	public void putInt(String key, int value) {
		put(key, value);
	}

	public void putString(String key, String value) {
		put(key, value);
	}

	public String getString(String key) {
		return (String) get(key);
	}
}
