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

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import fly.fish.asdk.SkipActivity;
import fly.fish.othersdk.CMCame;
import fly.fish.othersdk.CMGameDJ;
import fly.fish.othersdk.CMGameSDK;
import fly.fish.othersdk.KuaiFaSDK;
import fly.fish.othersdk.LianTongSDK;
import fly.fish.othersdk.PaPaGameSDK;
import fly.fish.tools.FilesTool;
import fly.fish.tools.MLog;

/**
 * 聚合入口：游戏调用这里，这里按 publisher.txt 中的渠道转给 fly.fish.othersdk 的适配类
 */
public class OutFace {
	private static final String[] SETTINGS = { "accountserver", "payserver", "othersdkextdata1",
			"othersdkextdata2", "othersdkextdata3", "othersdkextdata4" };

	private static OutFace instance;
	static FlyFishSDK callback;
	static boolean debug;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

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
	static String publisher() {
		return FilesTool.getPublisherStringContent().split("_")[0];
	}

	public void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public void callBack(FlyFishSDK sdk, String key) {
		callback = sdk;
	}

	public void outInitLaunch(Activity act, boolean landscape, CallBackListener listener) {
		MLog.s("---outInitLaunch---" + publisher());
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.initSDK(act, landscape, listener);
				break;
			case "cmcame":
				CMCame.initsdk(act);
				listener.callback(0, false);
				break;
			case "cmgamedj":
				CMGameDJ.initSDK(act);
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

	public void login(Activity act, String callBackData, String key) {
		Intent intent = gameIntent(callBackData);
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.loginSDK(act, intent);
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
					callback.loginback("0", "0", "1", callBackData);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
		}
	}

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
			case "cmcame":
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
		}
	}

	public void outInGame(String roleJson) {
		SkipActivity.userInfo = roleJson;
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.upLoadInfo(roleJson);
				break;
			case "kuaifa":
				KuaiFaSDK.upLoadInfo(roleJson);
				break;
		}
	}

	public void outQuit(Activity act) {
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.quitSDK(act);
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

	public void outOnStart(Activity act) {
	}

	public void outRestart(Activity act) {
	}

	public void outOnResume(Activity act) {
		switch (publisher()) {
			case "papa":
				PaPaGameSDK.onResume(act);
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
			case "kuaifa":
				KuaiFaSDK.onDestroy();
				break;
		}
	}

	public void outNewIntent(Activity act, Intent intent) {
		switch (publisher()) {
			case "kuaifa":
				KuaiFaSDK.onNewIntent(intent);
				break;
		}
	}

	public void outActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
		switch (publisher()) {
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
		return instance.context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
	}

	private Intent gameIntent(String callBackData) {
		SharedPreferences sp = prefs();
		Intent intent = new Intent();
		intent.putExtra("callBackData", callBackData);
		intent.putExtra("cpid", sp.getString("cpid", ""));
		intent.putExtra("gameid", sp.getString("gameid", ""));
		intent.putExtra("gamename", sp.getString("gamename", ""));
		return intent;
	}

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
		return info != null && info.getState() == NetworkInfo.State.CONNECTED;
	}
}
