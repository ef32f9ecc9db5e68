/*
 * Holds the SDK's process-wide identity state in static fields and fills it in init. Explicit ids
 * are taken only when both are non-empty, a CPA channel can then override the channel, and any id
 * still empty is read from manifest meta-data. init returns early with initialized false if either
 * id stays empty. Otherwise it posts InitRunnable to the SDK handler thread and marks the SDK
 * initialized. collectDeviceInfo builds a fresh DeviceInfo snapshot and blanks IMEI and MAC when
 * privacy collection is disabled.
 */
package com.dataeye.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dataeye.model.DeviceInfo;

public class DataEyeSdk {
	
	public static boolean initialized = false;// SDK是否初始化完毕
	public static String appVersion = "";
	public static String appId = ""; // 游戏id
	public static String channelId = ""; // 渠道id
	public static DeviceInfo deviceInfo = null; // 设备信息

	/**
	 * 读取AndroidManifest.xml中配置的 meta-data
	 * 
	 * @param context
	 * @param metaKey
	 * @return
	 */
	private static String readMetaData(Context context, String metaKey) {
		String metaValue = null;
		Object obj = null;
		ApplicationInfo appInfo = null;
		// Any failure, including a missing meta-data bundle, is swallowed and yields null. Values
		// go through toString and trim, so numeric meta-data also comes back as a string.
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			obj = appInfo.metaData.get(metaKey);
			if (obj != null) {
				metaValue = obj.toString().trim();
			}
		} catch (Exception e) {
		}
		return metaValue;
	}

	/**收集设备信息
	 * @param context
	 */
	public static void collectDeviceInfo(Context context) {

		// Each call replaces the earlier snapshot, so no field from a previous collection carries
		// over.
		deviceInfo = new DeviceInfo(); 

		if (SdkConfig.disablePrivacyInfo) {
			deviceInfo.imei = "";
			deviceInfo.macAddress = "";
		} else {
			deviceInfo.imei = SdkUtils.getImei(context);
			deviceInfo.macAddress = SdkUtils.getMacAddress(context);
		}
		deviceInfo.userId = Identity.getUserId();
		deviceInfo.packageName = SdkUtils.getPackageName();
		deviceInfo.defaultVersion = SdkUtils.getDefaultVersion();
		deviceInfo.osVersion =  SdkUtils.getOsVersion();
		deviceInfo.sdkVersion = SdkUtils.getSdkVersion();
		deviceInfo.deviceModel = SdkUtils.getDeviceModel();
		deviceInfo.networkType = SdkUtils.getNetworkType(context);
		deviceInfo.carrier = SdkUtils.getCarrier(context);
		deviceInfo.resolution = SdkUtils.getResolution();
	}

	/**
	 * 游戏初始化
	 * 
	 * @param context
	 * @param appId
	 * @param channelId
	 */
	public static void init(Context context, String appId, String channelId) {
		// Both ids must be non-empty to be taken; passing only one leaves both static fields as
		// they were.
		if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(channelId)) {
			DataEyeSdk.appId = appId;
			DataEyeSdk.channelId = channelId;
		}

		// [CPA] 使用CPA渠道号
		if (SdkConfig.cpaType != 0) {
			String cpaChannelId = "";
			if (SdkConfig.cpaType == 2) {
				cpaChannelId = CpaChannel.getBehaviorChannel(context);
			} else if (SdkConfig.cpaType == 1) {
				cpaChannelId = CpaChannel.getActivationChannel(context);
			}
			if (!TextUtils.isEmpty(cpaChannelId)) {
				DataEyeSdk.channelId = cpaChannelId;
			}
		}

		if (TextUtils.isEmpty(DataEyeSdk.appId)) {
			DataEyeSdk.loadAppId(context);
			// With CPA off, or when CPA gave no channel, the channel is also reloaded from
			// meta-data here, replacing any channel already held.
			if (SdkConfig.cpaType == 0 || TextUtils.isEmpty(DataEyeSdk.channelId)) {
				DataEyeSdk.loadChannelId(context);
			}
			// 未配置，初始化失败
			if (TextUtils.isEmpty(DataEyeSdk.appId)) {
				DataEyeSdk.initialized = false;
				SdkLog.error("DataEye SDK init fail , Please check APPID in AndroidManifest.xml. ");
				return;
			} else {
				// APPID 应为32位
				if (DataEyeSdk.appId.length() != 32) {

					SdkLog.error("Warning: maybe APPID configuration error , please check it!");
				
				}
			}
		}

		// Reached when appId is present but no channel was found; a second empty read fails init.
		if (TextUtils.isEmpty(DataEyeSdk.channelId)) {
			DataEyeSdk.loadChannelId(context);
			if (TextUtils.isEmpty(DataEyeSdk.channelId)) {
				DataEyeSdk.initialized = false;
				SdkLog.error("DataEye SDK init fail , Please check CHANNELID in AndroidManifest.xml. ");
				return;
			}
		}
		
		  // 其余初始化交给SDK线程
        SdkHandlerThread.getHandler().post(new InitRunnable(context));

		// Set right after posting, so it is true before InitRunnable has run on the handler
		// thread.
		DataEyeSdk.initialized = true;

	}

	/**
	 * 手动设置游戏版本号
	 * @param setVersion
	 */
	public static void setAppVersion(String setVersion) {
		try {
			SdkLog.info("Invoke DCProject.setVersionFromUser setVersion = " + setVersion);
			if (!TextUtils.isEmpty(setVersion)) {
				PrefsStore.putString("DC_APPVERSION", setVersion);
			}
			// appVersion is recomputed from the context rather than set from the argument; an
			// empty argument stores nothing but still refreshes it.
			DataEyeSdk.appVersion = SdkUtils.getAppVersion(SdkConfig.getContext()); // 手动设置版本号，真实版本号也要重新设置
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 
	 * 读取channelid
	 * 
	 * @param mContext
	 */
	public static void loadChannelId(Context mContext) {
		String metaValue = DataEyeSdk.readMetaData(mContext, "DC_CHANNEL");
		if (TextUtils.isEmpty(metaValue)) {
			// A missing or empty entry leaves channelId as an empty string rather than null.
			DataEyeSdk.channelId = "";
		} else {
			DataEyeSdk.channelId = metaValue;
		}
	}

	/**
	 * 读取AppId
	 * 
	 * @param mContext
	 */
	public static void loadAppId(Context mContext) {
		// A missing entry sets appId to null, which init's TextUtils.isEmpty checks treat as
		// empty.
		DataEyeSdk.appId = DataEyeSdk.readMetaData(mContext, "DC_APPID");
	}
}
