/*
 * Connects the host game framework to the AnZhi user center. initSDK registers init, exit,
 * back-key and result callbacks; loginSDK and paySDK then only open SDK screens, and the shared
 * result callback reports what happened. The login and pay intents, the login activity, the last
 * logged-in uid and the role fields sit in static fields shared across calls. Results reach
 * MyRemoteService as intents with flag and status strings, where status "1" means failure and "2"
 * means cancel or account switch. initSDK must run first, and loginSDK must run before the result
 * callback can forward anything, because that callback reads the login intent first.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.anzhi.usercenter.sdk.item.UserGameInfo;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

import org.json.JSONObject;

public class AnzhiSDK33 {

	/**
	 * Assigned in initSDK and called by every other public method, which throw
	 * NullPointerException if initSDK has not run.
	 */
	private static AnzhiUserCenter anzhiUserCenter;
	/**
	 * Saved by loginSDK; the result callback retargets it and reuses it for login and
	 * account-switch messages.
	 */
	private static Intent loginIntent;
	/**
	 * Saved by paySDK and used only when a pay result reports code 200.
	 */
	private static Intent payIntent;
	/**
	 * uid from the last successful login, which upGameInfo reports; it stays null until such a
	 * login.
	 */
	private static String uid;
	/**
	 * Filled by myOutInGame and read by upGameInfo.
	 */
	private static String playerLevel, playerId, serverId;
	/**
	 * Set by loginSDK; myOutInGame passes it to upGameInfo.
	 */
	private static Activity loginActivity;
	/**
	 * App key and secret copied into CPInfo during initSDK.
	 */
	private static String key = "YOUR_ANZHI_APP_KEY";
	private static String secret = "YOUR_ANZHI_APP_SECRET";

	/**
	 * Cuts at the first dot without rounding: "6.99" gives "6", "10" stays "10", and ".5" gives an
	 * empty string, which Float.valueOf in paySDK rejects.
	 */
	private static String formatAccount(String money) {
		if (money.contains(".")) {
			return money.substring(0, money.indexOf("."));
		} else {
			return money;
		}
	}

	/**
	 * 初始化SDK
	 * 
	 * @param orientation
	 *            游戏屏幕的方向
	 */
	public static void initSDK(final Activity activity, boolean orientation,
			final CallBackListener mcallback) {
		MLog.s("---anzhi---init");
		// 实例化CPInfo
		CPInfo info = new CPInfo();
		// appKey
		info.setAppKey(key);
		// APP秘钥
		info.setSecret(secret);
		// 渠道标识
		info.setChannel("AnZhi");
		// 游戏名称
		info.setGameName(activity.getApplicationInfo()
				.loadLabel(activity.getPackageManager()).toString());

		// init sdk
		// activity 默认activity
		// info 参数
		// 初始化回调
		// 广告点按钮的回调
		anzhiUserCenter = AnzhiUserCenter.getInstance();
		// mcallback hears of success only from the SDK's init callback, not from initSDK
		// returning.
		anzhiUserCenter.azinitSDK(activity, info, new InitSDKCallback() {

			@Override
			public void initSdkCallcack() {
				MLog.s("---anzhi---init---success");
				mcallback.callback(0, true);
			}
		}, new AzOutGameInter() {

			@Override
			public void azOutGameInter() {
				MLog.s("---anzhi---提出广告是什么东西啊");
				// The exit handler removes the float icon, finishes the activity passed to initSDK
				// and then kills the process.
				anzhiUserCenter.removeFloaticon(activity);
				if (activity != null) {
					activity.finish();
				}
				Process.killProcess(Process.myPid());
			}
		});

		anzhiUserCenter.setKeybackCall(new KeybackCall() {

			@Override
			public void KeybackCall(String st) {
				MLog.s("---anzhi---keyback---st:" + st);
				// A null reply is ignored; "login" sends failure status 1, taking callBackData
				// from loginIntent or an empty string if loginSDK has not run, and "GamePay" only
				// logs.
				if (st == null || st == "") {
					return;
				}
				if (st.equals("login")) {// 登录回调
					MLog.s("---anzhi---login---cancel");
					Intent intent = new Intent();
					intent.setClass(activity, MyRemoteService.class);
					Bundle bundle = new Bundle();
					bundle.putString("flag", "login");
					bundle.putString("sessionid", "0");
					bundle.putString("accountid", "0");
					bundle.putString("status", "1");
					if (loginIntent == null) {
						bundle.putString("custominfo", "");
					} else {
						bundle.putString("custominfo", loginIntent.getExtras()
								.getString("callBackData"));
					}
					intent.putExtras(bundle);
					activity.startService(intent);
				} else if (st.equals("GamePay")) {// 支付回调
					MLog.s("---anzhi---pay---cancel");
				}
			}

		});
		anzhiUserCenter.setCallback(new AnzhiCallback() {

			@Override
			public void onCallback(CPInfo cpInfo, String response) {
				MLog.s("---anzhi---callback---result:" + response);
				try {
					JSONObject result = new JSONObject(response);
					// optString yields an empty string when callback_key is absent, and an empty
					// key matches none of the branches.
					String callbackKey = result.optString("callback_key");
					MLog.s("---anzhi---callback---key:" + callbackKey);
					// loginIntent is used before the key is checked, so if loginSDK has not run,
					// the exception lands in the catch below and the callback, pay results
					// included, is dropped.
					loginIntent.setClass(activity, MyRemoteService.class);
					Bundle bundle = new Bundle();
					String callBackData = loginIntent.getExtras().getString(
							"callBackData");
					if (callbackKey.equals("key_login")) {// 登录回调
						MLog.s("---anzhi---login---callback");
						// optInt yields 0 when code is missing, so only an explicit 200 counts as
						// success.
						int code = result.optInt("code");
						if (code == 200) {
							MLog.s("---anzhi---login---callback---success");
							String uid = result.optString("uid");
							String sid = result.optString("sid");
							// Kept for upGameInfo, which reports it as the role's uid.
							AnzhiSDK33.uid = uid;
							bundle.putString("flag", "gamelogin");
							bundle.putString("username", uid);
							bundle.putString("sessionid", sid);
							bundle.putString("callBackData", callBackData);
							bundle.putString("server", MyApplication.context.getSharedPreferences(
											"user_info", Context.MODE_PRIVATE)
											.getString("accountserver", "")
											+ "gameparam=othersdkloginvalid");
							loginIntent.putExtras(bundle);
							activity.startService(loginIntent);
						} else {
							MLog.s("---anzhi---login---callback---fail");
							bundle.putString("flag", "login");
							bundle.putString("sessionid", "0");
							bundle.putString("accountid", "0");
							bundle.putString("status", "1");
							bundle.putString("custominfo", callBackData);
							loginIntent.putExtras(bundle);
							activity.startService(loginIntent);
						}
					} else if (callbackKey.equals("key_logout")) {// 切换账号
						MLog.s("---anzhi---切换帐号");
						loginIntent.setClass(activity, MyRemoteService.class);
						// An account switch reuses the existing login extras rather than the fresh
						// bundle and sends status 2.
						Bundle bundle2 = loginIntent.getExtras();
						bundle2.putString("flag", "login");
						bundle2.putString("sessionid", "0");
						bundle2.putString("accountid", "0");
						bundle2.putString("status", "2");
						loginIntent.putExtras(bundle2);
						activity.startService(loginIntent);
					} else if (callbackKey.equals("key_pay")) {// 支付回调
						int code = result.optInt("code");
						if (code == 200) {
							MLog.s("---anzhi---pay---success");
							payIntent.setClass(activity, MyRemoteService.class);
							// A paid order moves on as sec_confirmation through the intent saved
							// by paySDK; a failed payment sends nothing.
							bundle.putString("flag", "sec_confirmation");
							payIntent.putExtras(bundle);
							activity.startService(payIntent);
						} else {
							// 支付失败
							MLog.s("---anzhi---pay---fail");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		if (orientation) {
			// true selects 0 (landscape) and false selects 1 (portrait).
			anzhiUserCenter.setActivityOrientation(0);// 设定activity的横竖屏 0横屏，1竖屏
		} else {
			anzhiUserCenter.setActivityOrientation(1);
		}
	}

	/**
	 * 点击注册登录时跳转登录界面的代码
	 */
	public static void loginSDK(final Activity activity, Intent intent) {
		MLog.s("---anzhi---login");
		loginIntent = intent;
		loginActivity = activity;
		// Login starts on the UI thread, and its result arrives through the AnzhiCallback
		// registered in initSDK.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// 登录回调在callback中onCallback（）中；如果是true显示悬浮按钮
				anzhiUserCenter.login(activity, true);
			}
		});
	}

	public static void myOutInGame(String msg) {
		try {
			JSONObject obj = new JSONObject(msg);
			// A missing key throws before upGameInfo, so nothing is submitted, but fields already
			// assigned keep their new values; with playerId missing, serverId and playerLevel are
			// updated and the upload is skipped.
			serverId = obj.getString("serverId");
			playerLevel = obj.getString("playerLevel");
			playerId = obj.getString("playerId");
			upGameInfo(loginActivity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 点击支付的时候跳转的代码
	 */
	public static void paySDK(final Activity activity, Intent intent,
			String ordernu) {
		MLog.s("---anzhi---pay");
		payIntent = intent;
		Bundle bundle = intent.getExtras();
		String desc = bundle.getString("desc");
		MLog.s("需要支付的金额:" + bundle.getString("account"));
		// The price is the truncated account, so "12.50" becomes 12.0.
		float price = Float.valueOf(formatAccount(bundle.getString("account")));
		// 应用方订单号 存放 订单号
		String cpOrderId = ordernu+"@"+bundle.getString("cpid") + bundle.getString("gameid");
		MLog.s("erar:" + cpOrderId);

		// payIntent is retargeted to MyRemoteService only when a successful pay result arrives.
		anzhiUserCenter.pay(activity, 0, price, desc, cpOrderId);
	}

	/**
	 * 退出的时候跳转的代码
	 */
	public static void quit() {
		MLog.s("---anzhi---quit");
		// Asks the SDK to leave the game and does nothing else here.
		anzhiUserCenter.azoutGame();
	}

	/**
	 * Builds the role report from static fields: area from serverId, level from playerLevel, role
	 * from playerId and uid from the last login, with an empty memo and a fixed nickname.
	 */
	private static void upGameInfo(Activity activity) {
		MLog.s("---anzhi---角色信息上报");
		// 实例化UserGameInfo对象
		UserGameInfo info = new UserGameInfo();
		// 游戏名称
		info.setAppName(activity.getApplicationInfo()
				.loadLabel(activity.getPackageManager()).toString());
		// 区服名称
		info.setGameArea(serverId);
		// 玩家等级
		info.setGameLevel(playerLevel);
		// 备注
		info.setMemo("");
		// 玩家昵称
		info.setNickName("未知");
		// 用户账号
		info.setUid(uid);
		// 用户角色
		info.setUserRole(playerId);
		anzhiUserCenter.submitGameInfo(activity, info);
	}

}
