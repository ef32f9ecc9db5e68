// Stand-in for the analytics SDK's device record, which can't be had here: the fields collectDeviceInfo fills.
package com.dataeye.model;

public class DeviceInfo {
	public String imei;
	public String macAddress;
	public String userId;
	public String packageName;
	public String defaultVersion;
	public String osVersion;
	public String sdkVersion;
	public String deviceModel;
	public String networkType;
	public String carrier;
	public String resolution;
}
