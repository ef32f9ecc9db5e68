// Stand-in for the kuaifa channel SDK's data report types, which can't be had here (see stub.StandIn).
package com.hjr.sdkkit.framework.mw.entity;

public class DataTypes {
	public static final int DATA_ENTER_GAME = 1;
	public static final int DATA_CREATE_ROLE = 2;
	public static final int DATA_ROLE_UPGRADE = 3;
	public static final int DATA_PAY = 4;
}
