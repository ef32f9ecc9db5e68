/*
 * Single entry point the game calls for init, login, pay, role reports, quit and Activity events.
 * Each call reads the channel prefix from publisher() and passes the work to the matching adapter
 * class. Channels with no case get a fallback in init, login, pay and quit, and nothing elsewhere.
 * Results reach the game through the static FlyFishSDK callback that callBack sets. getInstance
 * must run before prefs, and init stores the game ids and server settings that login, pay and the
 * cashier URL read back.
 */
package fly.fish.aidl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;


import com.dradario.util.DradarioPayActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import fly.fish.asdk.SkipActivity;
import fly.fish.othersdk.MyCornSDK;
import fly.fish.othersdk.MyLiuLianSDK;
import fly.fish.othersdk.MyQbaoSDK;
import fly.fish.othersdk.PPSGameSDK;
import fly.fish.othersdk.AnFengSDK;
import fly.fish.othersdk.AnzhiSDK33;
import fly.fish.othersdk.BaoFengSDK;
import fly.fish.othersdk.HaoMengSDK;
import fly.fish.othersdk.IToolsSDK;
import fly.fish.othersdk.CMCame;
import fly.fish.othersdk.CMGameDJ;
import fly.fish.othersdk.CMGameSDK;
import fly.fish.othersdk.KuaiFaSDK;
import fly.fish.othersdk.LianTongSDK;
import fly.fish.othersdk.PaPaGameSDK;
import fly.fish.othersdk.QikeSDK;
import fly.fish.othersdk.SFPlatformSDK;
import fly.fish.othersdk.SoGouGameSDK;
import fly.fish.othersdk.YLongSDK;
import fly.fish.othersdk.YouKuGameSDK;
import fly.fish.tools.FilesTool;
import fly.fish.tools.MLog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚合入口：游戏调用这里，这里按 publisher.txt 中的渠道转给 fly.fish.othersdk 的适配类
 */
public class OutFace {
	/**
	 * Manifest meta-data keys copied into user_info by init when present; payserver is later read
	 * to build the cashier URL.
	 */
	private static final String[] SETTINGS = { "accountserver", "payserver", "othersdkextdata1",
			"othersdkextdata2", "othersdkextdata3", "othersdkextdata4" };

	/**
	 * Created once with the application context and kept for the life of the process; prefs
	 * dereferences it.
	 */
	private static OutFace instance;
	/**
	 * Static so that MyRemoteService can reach the game's listener; null until callBack runs, and
	 * every use here calls it without a null check.
	 */
	static FlyFishSDK callback;
	/**
	 * Passed to some adapters' init in place of the landscape flag.
	 */
	static boolean debug;
	/** 网页收银台的请求码，及其结果要回报的订单（订单号、商品名、价格） */
	static final int CASHIER_REQUEST = 7001;
	/**
	 * Order id, goods name and price from the last cashier launch, at index 0, 1 and 2; the next
	 * cashier pay overwrites it.
	 */
	private static String[] cashierOrder;

	private final Context context;
	/** 游戏的 Activity，给上报角色时要 Activity 的渠道用 */
	private Activity activity;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Interface the game implements; every method may throw RemoteException, which the calls in
	 * this file catch and print.
	 */
	public interface FlyFishSDK {
		void initback(String code) throws RemoteException;

		void loginback(String uid, String session, String code, String extra) throws RemoteException;

		void payback(String orderID, String proID, String payCode, String proName, String proPrice,
				String proCount) throws RemoteException;

		void queryback(String cpOrderID, String orderID, String payCode, String extra) throws RemoteException;
	}

	private OutFace(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized OutFace getInstance(Context context) {
		if (instance == null) {
			instance = new OutFace(context);
		}
		return instance;
	}

	/** 渠道名中 "_" 之前的部分决定适配类 */
	public static String publisher() {
		// Splits the publisher.txt content at underscores and keeps the first piece, e.g. "abc_7"
		// gives "abc"; content with no underscore is used whole.
		return FilesTool.getPublisherStringContent().split("_")[0];
	}

	public void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	/**
	 * Must run before init or any result arrives, since those call the stored listener directly.
	 */
	public void callBack(FlyFishSDK sdk, String key) {
		callback = sdk;
	}

	/**
	 * Stores the Activity for later role reports, then lets the channel adapter start up and
	 * report through the listener. Some adapters get the debug flag instead of landscape, and a
	 * few are answered here directly. With no matching channel, the listener gets code 0 and no
	 * exit box.
	 */
	public void outInitLaunch(Activity act, boolean landscape, CallBackListener listener) {
		MLog.s("---outInitLaunch---" + publisher());
		activity = act;
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.initSDK(act, landscape, listener);
				break;
			case "corn":
				MyCornSDK.initSDK(act, landscape, listener);
				break;
			case "liulian":
				MyLiuLianSDK.initSDK(act, landscape, listener);
				break;
			case "qbao":
				MyQbaoSDK.initSDK(act, debug, listener);
				break;
			case "pps":
				PPSGameSDK.initSDK(act, debug, listener);
				break;
			case "qike":
				QikeSDK.InitLaunch(act, landscape, listener);
				break;
			case "anfeng":
				AnFengSDK.initSDK(act, landscape, listener);
				break;
			case "anzhi":
				AnzhiSDK33.initSDK(act, landscape, listener);
				break;
			case "baofeng":
				// This adapter's init takes no listener, so code 0 without an exit box is reported
				// right after it.
				BaoFengSDK.initSDK(act);
				listener.callback(0, false);
				break;
			case "haomeng":
				HaoMengSDK.initSDK(act, debug, listener);
				break;
			case "itools":
				IToolsSDK.initSDK(act, debug, listener);
				break;
			case "sfplatform":
				SFPlatformSDK.initSDK(act, landscape, listener);
				break;
			case "sogou":
				SoGouGameSDK.initSDK(act, debug, listener);
				break;
			case "ylong":
				YLongSDK.initSDK(act, debug, listener);
				break;
			case "youku":
				YouKuGameSDK.initSDK(act, debug, listener);
				break;
			case "cmcame":
				CMCame.initsdk(act);
				listener.callback(0, false);
				break;
			case "cmgamedj":
				CMGameDJ.initSDK(act);
				// Reported with code 0 and with the channel's own exit box.
				listener.callback(0, true);
				break;
			case "cmgame":
				CMGameSDK.initSDK(act, landscape, listener);
				break;
			case "kuaifa":
				KuaiFaSDK.initSDK(act, debug, listener);
				break;
			case "liantong":
				LianTongSDK.initSDK(act, landscape, listener);
				break;
			default:
				listener.callback(0, false);
				break;
		}
	}

	/**
	 * Posts to the main thread. When a network is up, it saves the game ids and any configured
	 * server settings; without one, nothing is stored. initback then gets "0", or "2" when there
	 * is no network.
	 */
	public void init(final String cpid, final String gameid, final String gamekey, final String gamename) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				String code = "0";
				if (!isNetworkAvailable()) {
					code = "2";
				} else {
					SharedPreferences.Editor editor = prefs().edit();
					editor.putString("cpid", cpid);
					editor.putString("gameid", gameid);
					editor.putString("gamekey", gamekey);
					editor.putString("gamename", gamename);
					Bundle metaData = metaData();
					for (String key : SETTINGS) {
						// Meta-data may be absent entirely; keys not found in it keep their
						// earlier saved value.
						if (metaData != null && metaData.containsKey(key)) {
							editor.putString(key, metaData.getString(key));
						}
					}
					editor.commit();
				}
				try {
					callback.initback(code);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Hands an intent with the callback data and saved game ids to the channel's login. With no
	 * channel, the game gets uid "0", session "0" and code "1" right away.
	 */
	public void login(Activity act, String callBackData, String key) {
		Intent intent = gameIntent(callBackData);
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.loginSDK(act, intent);
				break;
			case "corn":
				MyCornSDK.loginSDK(act, intent);
				break;
			case "liulian":
				MyLiuLianSDK.loginSDK(act, intent);
				break;
			case "qbao":
				MyQbaoSDK.loginSDK(act, intent);
				break;
			case "pps":
				PPSGameSDK.loginSDK(act, intent);
				break;
			case "qike":
				QikeSDK.loginSDK(act, intent);
				break;
			case "anfeng":
				AnFengSDK.loginSDK(act, intent);
				break;
			case "anzhi":
				AnzhiSDK33.loginSDK(act, intent);
				break;
			case "baofeng":
				BaoFengSDK.loginSDK(act, intent);
				break;
			case "haomeng":
				HaoMengSDK.loginSDK(act, intent);
				break;
			case "itools":
				IToolsSDK.loginSDK(act, intent);
				break;
			case "sfplatform":
				SFPlatformSDK.loginSDK(act, intent);
				break;
			case "sogou":
				SoGouGameSDK.loginSDK(act, intent);
				break;
			case "ylong":
				YLongSDK.loginSDK(act, intent);
				break;
			case "youku":
				YouKuGameSDK.loginSDK(act, intent);
				break;
			case "cmcame":
				CMCame.loginsdk(act, intent);
				break;
			case "cmgame":
				CMGameSDK.loginSDK(act, intent);
				break;
			case "kuaifa":
				KuaiFaSDK.loginSDK(act, intent);
				break;
			case "liantong":
				LianTongSDK.loginSDK(act, intent);
				break;
			default:
				try {
					// "1" is the same code MyRemoteService sends when a login check fails.
					callback.loginback("0", "0", "1", callBackData);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * Adds price, goods name and order id to the game intent as account, desc and merchantsOrder,
	 * then calls the channel's pay. Several adapters also receive the notify URL, the device's
	 * ANDROID_ID, or a billing code looked up by price.
	 */
	public void pay(Activity act, String orderId, String notifyUrl, String price, String goodsName,
			String callBackData, String key) {
		Intent intent = gameIntent(callBackData);
		intent.putExtra("account", price);
		intent.putExtra("desc", goodsName);
		intent.putExtra("merchantsOrder", orderId);
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.paySDK(act, intent, orderId, notifyUrl);
				break;
			case "corn":
				MyCornSDK.paySDK(act, intent, orderId, notifyUrl);
				break;
			case "liulian":
				MyLiuLianSDK.paySDK(act, intent, orderId);
				break;
			case "qbao":
				MyQbaoSDK.paySDK(act, intent, orderId, notifyUrl);
				break;
			case "pps":
				PPSGameSDK.pay(act, intent, orderId);
				break;
			case "qike":
				QikeSDK.paySDK(act, intent, orderId);
				break;
			case "anfeng":
				AnFengSDK.paySDK(act, intent, orderId,
						Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID));
				break;
			case "anzhi":
				AnzhiSDK33.paySDK(act, intent, orderId);
				break;
			case "baofeng":
				// This adapter receives the callback data in place of the order id.
				BaoFengSDK.paySDK(act, intent, callBackData);
				break;
			case "haomeng":
				HaoMengSDK.paySDK(act, intent, orderId);
				break;
			case "itools":
				IToolsSDK.paySDK(act, intent, orderId);
				break;
			case "sfplatform":
				SFPlatformSDK.paySDK(act, intent, orderId);
				break;
			case "sogou":
				SoGouGameSDK.paySDK(act, intent, orderId);
				break;
			case "ylong":
				YLongSDK.paySDK(act, intent, orderId);
				break;
			case "youku":
				YouKuGameSDK.paySDK(act, intent, orderId, notifyUrl);
				break;
			case "cmcame":
				// payCode gives null for a price with no entry, and that null is passed on.
				CMCame.paysdk(act, intent, orderId, payCode(price));
				break;
			case "cmgamedj":
				CMGameDJ.paySDK(act, intent, orderId, payCode(price));
				break;
			case "cmgame":
				CMGameSDK.paySDK(act, intent, orderId, payCode(price));
				break;
			case "kuaifa":
				KuaiFaSDK.paySDK(act, intent, orderId);
				break;
			case "liantong":
				LianTongSDK.paySDK(act, intent, price, payCode(price));
				break;
			default:
				// 无渠道：网页收银台，结果经 outActivityResult 回报
				cashierOrder = new String[] { orderId, goodsName, price };
				// Uses request code CASHIER_REQUEST; the game must forward its onActivityResult to
				// outActivityResult for the result to reach payback.
				act.startActivityForResult(new Intent(act, DradarioPayActivity.class).putExtra("url",
						cashierUrl(orderId, notifyUrl, price, goodsName)), CASHIER_REQUEST);
				break;
		}
	}

	/**
	 * Keeps the role JSON for SkipActivity and passes it to the channel's role report; channels
	 * without a case ignore it.
	 */
	public void outInGame(String roleJson) {
		SkipActivity.userInfo = roleJson;
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.upLoadInfo(roleJson);
				break;
			case "corn":
				MyCornSDK.upLoadInfo(roleJson);
				break;
			case "liulian":
				MyLiuLianSDK.upLoadInfo(roleJson);
				break;
			case "pps":
				try {
					JSONObject role = new JSONObject(roleJson);
					// sceneValue "1" is sent as a create-role call with the server id and the
					// stored Activity; any other value goes to the general report.
					if ("1".equals(role.optString("sceneValue"))) {
						PPSGameSDK.createRole(activity, role.optString("serverId"));
					} else {
						PPSGameSDK.othOutInGame(roleJson);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case "qike":
				QikeSDK.submitData(roleJson);
				break;
			case "anfeng":
				AnFengSDK.upLoadInfo(roleJson);
				break;
			case "anzhi":
				AnzhiSDK33.myOutInGame(roleJson);
				break;
			case "baofeng":
				try {
					JSONObject role = new JSONObject(roleJson);
					if ("1".equals(role.optString("sceneValue"))) {
						// playerName and serverId must both be present; a missing key makes
						// getString throw JSONException, which is logged, and nothing is reported.
						BaoFengSDK.createRole(activity, role.getString("playerName"),
								Integer.parseInt(role.getString("serverId")));
					} else {
						BaoFengSDK.outInGame(roleJson);
					}
				} catch (JSONException e) {
					MLog.a("---outInGame---" + e);
				}
				break;
			case "sfplatform":
				SFPlatformSDK.upLoadInfo(roleJson);
				break;
			case "ylong":
				YLongSDK.myOutInGame(roleJson);
				break;
			case "kuaifa":
				KuaiFaSDK.upLoadInfo(roleJson);
				break;
		}
	}

	/**
	 * Passes quit to the channel; with no channel, the Activity is finished and the process ends
	 * through System.exit(0).
	 */
	public void outQuit(Activity act) {
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.quitSDK(act);
				break;
			case "corn":
				MyCornSDK.onDestroy(act);
				break;
			case "qbao":
				MyQbaoSDK.quitSDK(act);
				break;
			case "pps":
				PPSGameSDK.myExit(act);
				break;
			case "qike":
				QikeSDK.exit(act);
				break;
			case "anfeng":
				AnFengSDK.onQuit(act);
				break;
			case "anzhi":
				AnzhiSDK33.quit();
				break;
			case "haomeng":
				HaoMengSDK.onQuite(act);
				break;
			case "itools":
				IToolsSDK.quit(act);
				break;
			case "sfplatform":
				SFPlatformSDK.quitSDK(act);
				break;
			case "sogou":
				SoGouGameSDK.myQuit(act);
				break;
			case "ylong":
				YLongSDK.quit(act);
				break;
			case "cmgamedj":
				CMGameDJ.exitGame(act);
				break;
			case "cmgame":
				CMGameSDK.quitSDK(act);
				break;
			case "kuaifa":
				KuaiFaSDK.quiteSDK(act);
				break;
			case "liantong":
				LianTongSDK.onDestroy(act);
				break;
			default:
				act.finish();
				System.exit(0);
				break;
		}
	}

	public void outOnCreate(Activity act) {
	}

	/**
	 * These event forwarders pass each event only to channels that have a case, and every other
	 * channel ignores it, so an adapter that needs an event needs its own case in each switch.
	 */
	public void outOnStart(Activity act) {
		switch (publisher()) {
			case "sfplatform":
				SFPlatformSDK.onStart();
				break;
		}
	}

	public void outRestart(Activity act) {
		switch (publisher()) {
			case "liulian":
				MyLiuLianSDK.onRestart(act);
				break;
			case "sfplatform":
				SFPlatformSDK.onRestart();
				break;
		}
	}

	public void outOnResume(Activity act) {
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.onResume(act);
				break;
			case "liulian":
				MyLiuLianSDK.onResume(act);
				break;
			case "anfeng":
				AnFengSDK.onResume(act);
				break;
			case "baofeng":
				BaoFengSDK.onResume(act);
				break;
			case "haomeng":
				HaoMengSDK.onResume(act);
				break;
			case "itools":
				IToolsSDK.myOnResume(act);
				break;
			case "sfplatform":
				SFPlatformSDK.onResume();
				break;
			case "kuaifa":
				KuaiFaSDK.onResume();
				break;
			case "liantong":
				LianTongSDK.onResume(act);
				break;
		}
	}

	public void outOnPause(Activity act) {
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.onPause(act);
				break;
			case "liulian":
				MyLiuLianSDK.onPause(act);
				break;
			case "anfeng":
				AnFengSDK.onPause(act);
				break;
			case "haomeng":
				HaoMengSDK.onPause(act);
				break;
			case "sfplatform":
				SFPlatformSDK.onPause();
				break;
			case "kuaifa":
				KuaiFaSDK.onPause();
				break;
			case "liantong":
				LianTongSDK.onPause(act);
				break;
		}
	}

	public void outOnStop(Activity act) {
		switch (publisher()) {
			case "liulian":
				MyLiuLianSDK.onStop(act);
				break;
			case "baofeng":
				BaoFengSDK.onStop(act);
				break;
			case "itools":
				IToolsSDK.myOnStop(act);
				break;
			case "sfplatform":
				SFPlatformSDK.onStop();
				break;
			case "kuaifa":
				KuaiFaSDK.onStop();
				break;
		}
	}

	public void outDestroy(Activity act) {
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.onDestroy(act);
				break;
			case "liulian":
				MyLiuLianSDK.onDestroy(act);
				break;
			case "anfeng":
				AnFengSDK.onDestory(act);
				break;
			case "baofeng":
				BaoFengSDK.onDestroy(act);
				break;
			case "haomeng":
				HaoMengSDK.onDestroy(act);
				break;
			case "itools":
				IToolsSDK.myOnDestroy();
				break;
			case "sfplatform":
				SFPlatformSDK.onDestroy();
				break;
			case "sogou":
				SoGouGameSDK.myDestory();
				break;
			case "kuaifa":
				KuaiFaSDK.onDestroy();
				break;
		}
	}

	public void outNewIntent(Activity act, Intent intent) {
		switch (publisher()) {
			case "liulian":
				MyLiuLianSDK.onNewIntentSDK(act, intent);
				break;
			case "sfplatform":
				SFPlatformSDK.onNewIntent(act, intent);
				break;
			case "kuaifa":
				KuaiFaSDK.onNewIntent(intent);
				break;
		}
	}

	/**
	 * Reports the cashier result first, then still passes the event to the adapters that handle
	 * results.
	 */
	public void outActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		// Any CASHIER_REQUEST result reports the saved order, including a back-out with no data,
		// which gets code "1".
		if (requestCode == CASHIER_REQUEST && cashierOrder != null) {
			String msg = data == null ? null : data.getStringExtra("ResultMsg");
			// the page's answer carries ResultCode 0; UnionPay's and Alipay's paid answers only say 支付成功
			String code = data != null && ("0".equals(data.getStringExtra("ResultCode"))
					|| msg != null && msg.startsWith("支付成功")) ? "0" : "1";
			MLog.s("cashier: " + msg);
			try {
				callback.payback(cashierOrder[0], "", code, cashierOrder[1], cashierOrder[2], "1");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		switch (publisher()) {
			case "sfplatform":
				SFPlatformSDK.onActivityResult(requestCode, resultCode, data);
				break;
			case "kuaifa":
				KuaiFaSDK.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	public void outConfigurationChanged(Configuration newConfig) {
		switch (publisher()) {
			case "kuaifa":
				KuaiFaSDK.onConfigurationChanged(newConfig);
				break;
		}
	}

	/** 计费代码：assets/paycode.properties 中按价格查找（price=code） */
	private String payCode(String price) {
		Properties codes = new Properties();
		try (InputStream in = context.getAssets().open("paycode.properties")) {
			codes.load(in);
		} catch (IOException e) {
			MLog.a("---OutFace---paycode.properties: " + e);
		}
		return codes.getProperty(price);
	}

	static SharedPreferences prefs() {
		// Reads the singleton's context, so getInstance must have run first or this throws
		// NullPointerException.
		return instance.context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	/** payserver + pay.jsp + 订单参数 */
	private static String cashierUrl(String orderId, String notifyUrl, String price, String goodsName) {
		SharedPreferences sp = prefs();
		return sp.getString("payserver", "") + DradarioPayActivity.MEMBER_PAY_URL + "?orderid=" + encode(orderId)
				+ "&price=" + encode(price) + "&goods=" + encode(goodsName) + "&notifyurl=" + encode(notifyUrl)
				+ "&gameid=" + encode(sp.getString("gameid", ""));
	}

	private static String encode(String value) {
		// The Charset overload throws no checked exception, so no try block is needed.
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	/**
	 * Base intent for login and pay: the game's callback data plus the cpid, gameid and gamename
	 * stored by init, empty if init has not stored them.
	 */
	private Intent gameIntent(String callBackData) {
		SharedPreferences sp = prefs();
		Intent intent = new Intent();
		intent.putExtra("callBackData", callBackData);
		intent.putExtra("cpid", sp.getString("cpid", ""));
		intent.putExtra("gameid", sp.getString("gameid", ""));
		intent.putExtra("gamename", sp.getString("gamename", ""));
		return intent;
	}

	/**
	 * Returns null when the package lookup fails; metaData is also null when the manifest declares
	 * none.
	 */
	private Bundle metaData() {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Counts only an active network in the CONNECTED state; one still connecting, or none,
		// gives false.
		return info != null && info.getState() == NetworkInfo.State.CONNECTED;
	}
}
