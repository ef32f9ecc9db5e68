/*
 * Bridges the host game framework to the AnFeng payment SDK, keeping one shared SDK instance plus
 * the activity, a login flag and preferences in static fields and turning each SDK callback into
 * an Intent aimed at MyRemoteService. initSDK must run before upLoadInfo, because only initSDK
 * stores the activity that role data is sent with. loginSDK initialises the SDK with data read
 * from preferences and then starts login; a successful login sets the flag that lets onResume add
 * the float ball, which onPause removes again. Login and payment outcomes go out as flag and
 * status strings, with "1" for failure and "2" for cancel.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.anfeng.pay.AnFengPaySDK;
import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.LoginCallback;
import com.anfeng.pay.inter.LogoutCallback;
import com.anfeng.pay.inter.PayCallback;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.asdk.SkipActivity;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class AnFengSDK {
	
	/**
	 * Shared SDK singleton that every method below calls.
	 */
	private static AnFengPaySDK sdk;
	/**
	 * Set only by initSDK and read only by upLoadInfo, so it stays null until initSDK has run.
	 */
	private static Activity act;
	/**
	 * Becomes true on the first successful login, and nothing in this class sets it back to false,
	 * so every later onResume adds the float ball.
	 */
	private static boolean loggedIn;
	private static SharedPreferences pref;
	static{
		sdk = AnFengPaySDK.getInstance();
		loggedIn = false;
		// The static block reads MyApplication.context, so this class must not be loaded before
		// that context is set.
		pref = MyApplication.context.getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
	}
	public static void identityCenter(Activity activity) {
		sdk.anfanViewUserInfo(activity);
	}
	/**
	 * Reports success with code 0 right after starting the update check, without waiting for any
	 * result; the SDK itself is initialised later, in loginSDK.
	 */
	public static void initSDK(Activity activity, boolean oriatation,
			CallBackListener callback) {
		act = activity;
		sdk.checkGameUpdate(act);
		callback.callback(0, true);
	}

	public static void loginSDK(final Activity act, final Intent intent) {
		// Extra data for CPInfo comes from the preference othersdkextdata1, and CPInfo gets an
		// empty string when it is absent.
		String extend = pref.getString("othersdkextdata1", "");
		// The callbacks write their results into this extras bundle and attach it again, so the
		// incoming intent must carry extras, including callBackData.
		final Bundle bundle = intent.getExtras();
		// Retargets the caller's intent so each callback can start MyRemoteService with it
		// directly.
		intent.setClass(act, MyRemoteService.class);
		CPInfo info = new CPInfo(extend);
		// Init runs on every login call, immediately before anfanLogin.
		sdk.init(act, info);
		Log.i("log", "初始化成功...");
		sdk.anfanLogin(act, new LoginCallback() {

			@Override
			public void onLoginFailure() {
				Log.i("log", "登录失败...");
				bundle.putString("flag", "login");
				bundle.putString("sessionid", "0");
				bundle.putString("accountid", "0");
				// Status 1 marks failure; onLoginCancel sends the same message shape with status
				// 2.
				bundle.putString("status", "1");
				bundle.putString("custominfo", intent.getExtras().getString("callBackData"));
				intent.putExtras(bundle);
				act.startService(intent);
			}

			@Override
			public void onLoginCancel() {
				Log.i("log", "取消登录...");
				bundle.putString("flag", "login");
				bundle.putString("sessionid", "0");
				bundle.putString("accountid", "0");
				bundle.putString("status", "2");
				bundle.putString("custominfo", intent.getExtras().getString("callBackData"));
				intent.putExtras(bundle);
				act.startService(intent);
			}

			@Override
			public void onLoginSuccess(String uid, String uuid, String ucid) {
				Log.i("log", "登录成功..." + "uid:"+uid +"--"+"uuid:"+uuid+"--"+"ucid:"+ucid);
				loggedIn = true;
				bundle.putString("flag", "gamelogin");
				// ucid goes to username, uid to extend and uuid to sessionid.
				bundle.putString("username", ucid);
				bundle.putString("extend", uid);
				bundle.putString("sessionid", uuid);
				bundle.putString("callBackData", intent.getExtras().getString("callBackData"));
				// The accountserver value gets gameparam=othersdkloginvalid appended with no
				// separator, so a stored "abc?" gives "abc?gameparam=othersdkloginvalid".
				bundle.putString("server", MyApplication.context
						.getSharedPreferences("user_info",
								Context.MODE_PRIVATE).getString(
								"accountserver", "")
								+ "gameparam=othersdkloginvalid");
				intent.putExtras(bundle);
				act.startService(intent);
			}

		});
	}
	
	public static void onDestory(Activity act){
		Log.i("log","onDestory..."+act.getClass());
	}

	public static void onPause(Activity act) {
		sdk.removeFloatball(act);
	}

	public static void onQuit(final Activity act) {
		// The activity is finished and the process exited only from the logout callback, so the
		// game keeps running until the SDK calls onLogout.
		sdk.anfanLogout(act, new LogoutCallback(){
			@Override
			public void onLogout() {
				act.finish();
				System.exit(0);
			}
		});
	}

	public static void onResume(Activity act) {
		if(loggedIn){
			sdk.addFloatBall(act);
		}
	}

	public static void paySDK(final Activity act, final Intent intent,
			String ordernu, String localImei) {
		// This bundle supplies desc, account, callBackData and merchantsOrder, which the pay
		// callbacks read later.
		final Bundle bundle = intent.getExtras();
		intent.setClass(act, MyRemoteService.class);
		String body = bundle.getString("desc");
		// account is formatted below with two decimals: "6" as "6.00", "6.5" as "6.50".
		double money = Double.parseDouble(bundle.getString("account"));
		try {
			try {
				JSONObject obj = new JSONObject(SkipActivity.userInfo);
				obj.getString("serverId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// The pattern 0.00 rounds half-even to two places, so 6.456 becomes 6.46.
		DecimalFormat fnum = new DecimalFormat("0.00");
		// desc is passed as both of the last two arguments.
		OrderInfo order = new OrderInfo(ordernu, fnum.format(money), body, body);
		sdk.anFanPay(act, order, localImei, new PayCallback() {
			
			@Override
			public void onPaySuccess(String msg) {
				Log.i("log", "支付成功..." + msg);
				intent.setClass(act, MyRemoteService.class);
				// Success reuses the caller's extras under flag sec_confirmation and hands
				// confirmation to the service.
				bundle.putString("flag", "sec_confirmation");
				intent.putExtras(bundle);
				act.startService(intent);
			}
			@Override
			public void onPayFailure(String msg) {
				Log.i("log", "支付失败..." + msg);
				// Failure and cancel build a fresh intent and bundle; sum carries the raw account
				// string, not the two-decimal form sent to the SDK.
				Intent intent = new Intent();
				intent.setClass(act, MyRemoteService.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("flag", "pay");
				bundle2.putString("msg", bundle.getString("desc"));
				bundle2.putString("sum", bundle.getString("account"));
				bundle2.putString("chargetype", "pay");
				bundle2.putString("custominfo", bundle.getString("callBackData"));
				bundle2.putString("customorderid", bundle.getString("merchantsOrder"));
				bundle2.putString("status", "1");
				intent.putExtras(bundle2);
				act.startService(intent);
			}
			@Override
			public void onPayCancel() {
				Log.i("log", "取消支付...");
				Intent intent = new Intent();
				intent.setClass(act, MyRemoteService.class);
				Bundle bundle2 = new Bundle();
				bundle2.putString("flag", "pay");
				bundle2.putString("msg", bundle.getString("desc"));
				bundle2.putString("sum", bundle.getString("account"));
				bundle2.putString("chargetype", "pay");
				bundle2.putString("custominfo", bundle.getString("callBackData"));
				bundle2.putString("customorderid", bundle.getString("merchantsOrder"));
				// Cancel differs from failure only in status 2.
				bundle2.putString("status", "2");
				intent.putExtras(bundle2);
				act.startService(intent);
			}
		});
	}
	
	public static void upLoadInfo(String s){
		String serverId = null;
		String serverName = null;
		String playerName = null;
		String playerId = null;
		int playerLevel = 0;
		// A missing key raises JSONException and stops parsing at that key, while a non-numeric
		// playerLevel raises NumberFormatException, which reaches the outer catch; either way the
		// values read so far are kept and the rest stay null or 0. For example,
		// {"serverId":"1","serverName":"S","playerId":"p"} leaves playerName null and the level 0.
		try {
			try {
				JSONObject obj = new JSONObject(s);
				serverId = obj.getString("serverId");
				serverName = obj.getString("serverName");
				playerId = obj.getString("playerId");
				playerName = obj.getString("playerName");
				playerLevel = Integer.parseInt(obj.getString("playerLevel"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		Log.i("log", "playerLevel:"+playerLevel);
		// Runs even after a parse failure, sending the level as a string such as "0", together
		// with the activity stored by initSDK.
		sdk.setRoleData(act, playerId, playerName, playerLevel+"", serverId, serverName);
	}
}
