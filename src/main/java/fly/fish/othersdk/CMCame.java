/*
 * Connects the host game to the GameInterface billing SDK for login state and payments, and
 * reports results to MyRemoteService through started service intents. initsdk sets the SDK up and
 * sets the music stream to 0 when the SDK reports music disabled. It also registers a login
 * listener that stores the account id in username. loginsdk starts no login of its own but reads
 * that stored value, so a success report needs initsdk and a login result of 1 or 2 first. paysdk
 * runs doBilling and reports success with flag sec_confirmation, or failure with flag pay.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;

import cn.cmgame.billing.api.GameInterface;

import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

public class CMCame {

	private static Intent myIntent;
	private static Activity myContext;
	/**
	 * Written by the login listener on results 1 and 2 only; while it is null or empty, loginsdk
	 * reports a failed login.
	 */
	static String username;

	public static void initsdk(final Activity context) {
		GameInterface.initializeApp(context);
		boolean flag = GameInterface.isMusicEnabled();
		if (flag) {
			System.out.println("有声音");
		} else {
			System.out.println("没声音");
			AudioManager audioManager = (AudioManager) MyApplication.getAppContext()
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
		GameInterface.setLoginListener(context, new GameInterface.ILoginCallback() {
			public void onResult(int resultCode, String accountId, Object data0) {
				System.out.println("Login.Result=" + accountId);
				switch (resultCode) {
				// 记录返回的账号
				case 2:
				case 1:
					username = accountId;
					break;
				}
			}
		});

	}

	public static void loginsdk(Activity activity, Intent intent) {
		myContext = activity;
		myIntent = intent;
		myIntent.setClass(myContext, MyRemoteService.class);
		Bundle bundle = new Bundle();
		// A fresh bundle is merged into the caller's intent: the failure branch sends accountid
		// and sessionid "0" with status "1", and the success branch sends no session id.
		if (username == null || "".equals(username)) {
			bundle.putString("flag", "login");
			bundle.putString("sessionid", "0");
			bundle.putString("accountid", "0");
			bundle.putString("status", "1");
			myIntent.putExtras(bundle);
			myContext.startService(myIntent);
			return;
		} else {
			bundle.putString("flag", "gamelogin");
			bundle.putString("username", username);
			SharedPreferences sp = MyApplication.context.getSharedPreferences("user_info",
					0);
			String server = sp.getString("accountserver", "");
			bundle.putString("server", server + "gameparam=othersdkloginvalid");
			myIntent.putExtras(bundle);
			myContext.startService(myIntent);
		}

	}

	public static void paysdk(Activity activity, Intent intent, String pay, String Paypoint) {
		// This pay's own intent and activity, so a later login or pay can't take its result.
		final Intent myIntent = intent;
		final Activity myContext = activity;
		final Bundle bundle = myIntent.getExtras();

		// Integer.valueOf runs before doBilling, so an account such as "6.00" throws
		// NumberFormatException and no billing starts.
		int account = Integer.valueOf(bundle.getString("account"));
		String custominfo = pay + "@" + account + "@"
				+ bundle.getString("gameid");
		GameInterface.doBilling(myContext, true, false, Paypoint, pay,
				new GameInterface.IPayCallback() {

					@Override
					public void onResult(int resultCode, String billingIndex,
							Object obj) {
						MLog.a("结果是:" + resultCode);
						// Only result 1 counts as success. Any other code reports a pay failure on
						// a fresh intent, so this pay's intent is left unchanged.
						if (resultCode == 1) {
							myIntent.setClass(myContext, MyRemoteService.class);
							// bundle holds the caller's extras, so the service gets them back with
							// flag changed to sec_confirmation.
							bundle.putString("flag", "sec_confirmation");
							myIntent.putExtras(bundle);
							myContext.startService(myIntent);
						} else {
							Intent payIntent = new Intent();
							payIntent.setClass(myContext, MyRemoteService.class);
							Bundle payBundle = new Bundle();
							payBundle.putString("flag", "pay");
							// The failure report maps desc to msg, account to sum, callBackData to
							// custominfo and merchantsOrder to customorderid.
							payBundle.putString("msg", bundle.getString("desc"));
							payBundle.putString("sum", bundle.getString("account"));
							payBundle.putString("chargetype", "pay");
							payBundle.putString("custominfo",
									bundle.getString("callBackData"));
							payBundle.putString("customorderid",
									bundle.getString("merchantsOrder"));
							payBundle.putString("status", "1");
							payIntent.putExtras(payBundle);
							myContext.startService(payIntent);
						}
					}
				});

	}
}
