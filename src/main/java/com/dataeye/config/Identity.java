/*
 * Supplies identifiers from the SDK store: a per-install user id made once as a 32-character hex
 * UUID without dashes, a device id that falls back to that user id when ANDROID_ID is empty, and
 * the saved account id.
 */
package com.dataeye.config;

import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 用户、设备和账户标识
 */
class Identity {

	/** 本次安装的用户id：首次使用时生成并保存 */
	static String getUserId() {
		String userId = PrefsStore.getString("DC_USERID", "");
		if (TextUtils.isEmpty(userId)) {
			userId = UUID.randomUUID().toString().replace("-", "");
			PrefsStore.putString("DC_USERID", userId);
		}
		return userId;
	}

	/** 设备id：ANDROID_ID，取不到时用用户id */
	static String getDeviceUid() {
		String uid = Settings.Secure.getString(SdkConfig.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return TextUtils.isEmpty(uid) ? getUserId() : uid;
	}

	/** 游戏账户id：未登录账户时为空 */
	static String getAccountId() {
		return PrefsStore.getString("DC_ACCOUNTID", "");
	}
}
