/*
 * Drives GameInterface through setup, login, billing and exit, and reports results to
 * MyRemoteService with service intents. initSDK adjusts the music volume and then calls the
 * listener with (0, true). loginSDK calls initializeApp again, this time with a login callback:
 * results 1 or 2 send flag gamelogin, and anything else sends flag login with status "1". paySDK
 * bills the last three characters of payCode. It reports result 1 as sec_confirmation on the
 * caller's intent, and any other result as a status "1" pay report on a fresh intent.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

public class CMGameSDK {
	/**
	 * Passed as one argument of the initializeApp overload used by loginSDK.
	 */
	private static String tel = "000-00000000";

	public static void initSDK(final Activity act, boolean flag,
			final CallBackListener cbl) {
		GameInterface.initializeApp(act);
		AudioManager audioManager = (AudioManager) MyApplication
				.getAppContext().getSystemService(Context.AUDIO_SERVICE);
		if (GameInterface.isMusicEnabled()) {
			System.out.println("开启声音");
			int curVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			// With music enabled, a volume of 0 or 1 is raised to half the maximum by integer
			// division, e.g. a maximum of 15 gives 7; higher volumes are kept.
			if (curVolume <= 1)
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						audioManager
								.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
						0);

		} else {
			System.out.println("关闭声音");
			// With music disabled the stream is set to 1, not muted.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		}

		// Reached after the volume step with no wait for any SDK result, so the listener is told
		// init succeeded right away.
		cbl.callback(0, true);
	}

	public static void loginSDK(final Activity act, final Intent intent) {
		final Bundle bundle = intent.getExtras();
		intent.setClass(act, MyRemoteService.class);
		GameInterface.initializeApp(act, null, null, tel, null,
				new GameInterface.ILoginCallback() {
					public void onResult(int resultCode, String accountId,
							Object data) {
						if (resultCode == 2
								|| resultCode == 1) {
							Log.i("log", "登陆成功...");
							bundle.putString("flag", "gamelogin");
							bundle.putString("username", accountId);
							// This callback gives no session token, so the fixed value "empty" is
							// sent.
							bundle.putString("sessionid", "empty");
							bundle.putString("callBackData", intent
									.getExtras().getString("callBackData"));

							SharedPreferences sp = MyApplication.context
									.getSharedPreferences("user_info", 0);
							String server = sp.getString("accountserver", "");

							bundle.putString(
									"server",
									server
											+ "gameparam=othersdkloginvalid");
							intent.putExtras(bundle);
							act.startService(intent);
						} else {
							Log.i("log", "登陆失败...");
							bundle.putString("flag", "login");
							bundle.putString("sessionid", "0");
							bundle.putString("accountid", "0");
							bundle.putString("status", "1");
							// On failure, callBackData is returned as custominfo, while the
							// success branch keeps it under callBackData.
							bundle.putString("custominfo", intent
									.getExtras().getString("callBackData"));
							intent.putExtras(bundle);
							act.startService(intent);
						}
					}
				});
	}

	public static void paySDK(final Activity act, final Intent intent,
			final String orderId, String payCode) {
		final Bundle bundle = intent.getExtras();
		int length = payCode.length();
		// 取最后三位作为计费点
		String billingPoint = payCode.substring(length - 3, length);
		MLog.i("log", "计费点：" + billingPoint);
		// orderId is handed to doBilling as the cp parameter.
		GameInterface.doBilling(act, true, true, billingPoint, orderId,
				new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						Log.i("log", "结果是:" + resultCode);
						if (resultCode == 1) {
							intent.setClass(act, MyRemoteService.class);
							bundle.putString("flag", "sec_confirmation");
							intent.putExtras(bundle);
							act.startService(intent);
						} else {
							Intent payIntent = new Intent();
							payIntent.setClass(act, MyRemoteService.class);
							Bundle payBundle = new Bundle();
							payBundle.putString("flag", "pay");
							payBundle.putString("msg", bundle.getString("desc"));
							payBundle.putString("sum", bundle.getString("account"));
							payBundle.putString("chargetype", "pay");
							payBundle.putString("custominfo", bundle
									.getString("callBackData"));
							payBundle.putString("customorderid", bundle
									.getString("merchantsOrder"));
							payBundle.putString("status", "1");
							payIntent.putExtras(payBundle);
							act.startService(payIntent);
						}
					}
				});
	}

	public static void quitSDK(final Activity act) {
		GameInterface.exit(act, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() { // 确认退出
				MLog.i("log", "退出游戏...");
				// finish runs first, then System.exit(0) ends the process; cancelling only logs.
				act.finish();
				System.exit(0);
			}

			@Override
			public void onCancelExit() { // 取消退出
				MLog.i("log", "取消退出...");
			}
		});

	}
}
