/*
 * Turns the channel's logout into a start command for MyRemoteService, which reads these extras,
 * so their keys and string values must match what the service expects.
 */
package fly.fish.othersdk;

import android.content.Context;
import android.content.Intent;

import fly.fish.aidl.MyRemoteService;
import fly.fish.tools.MLog;

/**
 * Cc 渠道：CcBroadcast 收到注销广播时调用
 */
public class CcSDK {
	/** 注销：通知 MyRemoteService（flag login，status 2） */
	public static void MyLou(Context context) {
		MLog.s("---cc---注销");
		Intent intent = new Intent(context, MyRemoteService.class);
		intent.putExtra("flag", "login");
		intent.putExtra("accountid", "0");
		intent.putExtra("sessionid", "0");
		intent.putExtra("status", "2");
		context.startService(intent);
	}
}
