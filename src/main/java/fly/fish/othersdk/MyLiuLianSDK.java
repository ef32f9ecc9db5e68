/*
 * Connects game init, login, payment, role upload and Activity lifecycle events to the SdkManager
 * singleton, reporting login and payment outcomes by starting MyRemoteService with a Bundle of
 * extras. initSDK comes first: it stores the Activity in act, which upLoadInfo later passes to
 * setGameRole, and it builds the private key that the SDK is configured with. Login and payment
 * keep their data in each call's own Intent and Bundle, which the callbacks capture, rather than
 * in shared fields. The lifecycle methods only forward to the matching SdkManager calls.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.cd.ll.game.sdk.SDKCallBackListener;
import com.cd.ll.game.sdk.SDKCallbackListenerNullException;
import com.liulian.game.sdk.LiulianSdkSetting;
import com.liulian.game.sdk.SdkManager;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.asdk.SkipActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyLiuLianSDK {

	/**
	 * Set by initSDK and read by upLoadInfo, which therefore depends on initSDK having run.
	 */
	private static Activity act;

	private static final String appId = "YOUR_LIULIAN_APP_ID";
	private static final String appKey = "YOUR_LIULIAN_APP_KEY";
	private static final String app_secret = "YOUR_LIULIAN_APP_SECRET";

	
	public static void initSDK(final Activity context, boolean isLand, final CallBackListener callback) {

		act = context;

		try {
			
			LiulianSdkSetting setting = new LiulianSdkSetting();

			setting.setAppid(appId);
			setting.setAppkey(appKey);

			// 私钥为 appKey#app_secret 的MD5十六进制串
			MessageDigest md = null;
			try {
				md = MessageDigest.getInstance("MD5");
				// getBytes() uses the platform default charset to turn the joined string into
				// digest input.
				md.update((appKey + "#" + app_secret).getBytes());
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			byte[] bytes = md.digest();
			StringBuffer sb = new StringBuffer();
			for (byte b : bytes) {
				// Masking with 0xFF turns the signed byte into 0..255, e.g. byte -1 gives "ff";
				// one-digit results such as "a" are padded to "0a", so the key is always 32 hex
				// characters.
				String str = Integer.toHexString(b & 0xFF);
				if (str.length() == 1) {
					sb.append("0" + str);
				} else {
					sb.append(str);
				}
			}
			setting.setPrivateKey(sb.toString()); // 私钥加密串
			
			setting.setPlatform("yingyongbao");
			setting.setNotifyToX(50);
			setting.setNotifyToY(50);
			setting.setDEBUG(false);

			SdkManager.defaultSDK().initSDK(context, setting,
					new SDKCallBackListener() {

						@Override
						public void callBack(int status, String msg) {
							// Status 101 maps to callback code 0 and 103 to code 1; any other
							// status produces no callback.
							switch (status) {
							case 101:
								callback.callback(0, false);
								Log.i("log","=成功="+msg);
								break;
							case 103:
								callback.callback(1, false);
								Log.i("log","=失败="+msg);
								break;
							}
						}
					});
		} catch (SDKCallbackListenerNullException e1) {
			e1.printStackTrace();
		}
	}

	// 登录
	public static void loginSDK(final Activity context, Intent Intent) {

		// Made final so the login callback can fill this same Bundle when the result arrives.
		final Bundle bundle = Intent.getExtras();
		Intent.setClass(context, MyRemoteService.class);

		try {
			SdkManager.defaultSDK().login(context, new SDKCallBackListener() {
				@Override
				public void callBack(int code, String message) {
					// sid stays null if the message is not JSON or lacks "sid", and the success
					// extras then carry a null sessionid.
					String sid = null;
					if (code == 210) {
						Log.i("log","登录成功:"+message);

						// 成功，返回内容为 {"sid":"..."} 格式
						try {
							JSONObject jsonObject = new JSONObject(message);
							try {
								sid = jsonObject.getString("sid");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						bundle.putString("flag", "gamelogin"); // 判断是登入还是支付
						// The username is the literal "empty"; the session id is the only account
						// value sent for validation.
						bundle.putString("username", "empty"); // 用户名
						bundle.putString("sessionid", sid); // 会话id
						bundle.putString("callBackData", Intent.getExtras()
								.getString("callBackData"));

						// 获取本机保存的游戏服务器URL
						SharedPreferences sp = MyApplication.context
								.getSharedPreferences("user_info",
										Context.MODE_PRIVATE);
						String GameUrl = sp.getString("accountserver", "");
						bundle.putString("server", GameUrl + "gameparam="
								+ "othersdkloginvalid");

						Intent.putExtras(bundle);
						context.startService(Intent);
					} else if (code == 211) {

						Log.i("log","登录错误:"+message);

						bundle.putString("flag", "login");
						bundle.putString("sessionid", "0");
						bundle.putString("accountid", "0");
						bundle.putString("status", "1");
						bundle.putString("custominfo", Intent.getExtras()
								.getString("callBackData"));
						Intent.putExtras(bundle);
						context.startService(Intent);
					} 
				}
			});
		} catch (SDKCallbackListenerNullException e) {
			e.printStackTrace();
			
		}
	}

	// 退出SDK
	public static void onDestroy(final Activity context) {
		SdkManager.defaultSDK().onDestroy(context);
	}

	/**
	 * Each lifecycle method passes the Activity straight to the SdkManager method with the
	 * matching name.
	 */
	public static void onNewIntentSDK(final Activity context, Intent intent) {
		SdkManager.defaultSDK().onNewIntent(context, intent);
	}

	public static void onPause(final Activity context) {
		SdkManager.defaultSDK().onPause(context);
	}

	public static void onRestart(final Activity context) {
		SdkManager.defaultSDK().onRestart(context);
	}

	public static void onResume(final Activity context) {
		SdkManager.defaultSDK().onResume(context);
	}

	public static void onStop(final Activity context) {
		SdkManager.defaultSDK().onStop(context);
	}

	public static void paySDK(final Activity context, Intent Intent,
			String orderId) {
		// 获取用户，订单信息
		Bundle bundle = Intent.getExtras();
		Intent.setClass(context, MyRemoteService.class);

		String subject = bundle.getString("desc"); // 物品名称
		String coin = bundle.getString("account"); // 购买金额
		// The account string is passed to the SDK unchanged as an int, e.g. "6" becomes 6; a
		// non-integer value throws NumberFormatException out of paySDK.
		int price = Integer.parseInt(coin);
		String merchantsOrderId = orderId;

		String mServiceName = null;// 服务器名称
		String mServiceId = null;// 服务器ID
		String mPlayerName = null;// 角色昵称
		String mPlayerId = null;// 角色ID

		// A missing key stops parsing at that point and leaves the later values null; the catch of
		// Exception also absorbs a non-numeric level.
		try {
			JSONObject json = new JSONObject(SkipActivity.userInfo);
			mServiceId = json.getString("serverId");
			mPlayerId = json.getString("playerId");
			mPlayerName = json.getString("playerName");
			try {
				int playerLv = Integer.parseInt(json.getString("playerLevel"));
				mServiceName = json.getString("serverName");
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}

		try {
			// Passes price, item name, server id, player id, player name and order id; the server
			// name parsed above is not among them.
			SdkManager.defaultSDK().pay(context, price, subject, mServiceId,
					mPlayerId, mPlayerName, merchantsOrderId,
					new SDKCallBackListener() {
						@Override
						public void callBack(int status, String message) {
							switch (status) {
							// Success reuses the original Intent with its full payment extras and
							// flag "sec_confirmation"; cancel (221, status "2") and failure (222,
							// status "1") send a fresh Intent with only the pay-result fields.
							case 223:
								// 支付成功
								Log.i("log", "支付成功" + message);
								
								Intent.setClass(context, MyRemoteService.class);
								bundle.putString("flag", "sec_confirmation");
								Intent.putExtras(bundle);
								context.startService(Intent);
								
								
								break;
							case 221:
								// 用户取消支付
								Log.i("log", "支付已取消" + message);
								Intent intent1 = new Intent();
								intent1.setClass(context, MyRemoteService.class);
								Bundle bundle1 = new Bundle();
								bundle1.putString("flag", "pay");
								bundle1.putString("msg", bundle.getString("desc"));
								bundle1.putString("sum",
										bundle.getString("account"));
								bundle1.putString("chargetype", "pay");
								bundle1.putString("custominfo",bundle.getString("callBackData"));
								// The custom order id comes from the "merchantsOrder" extra, not
								// from the orderId argument.
								bundle1.putString("customorderid",bundle.getString("merchantsOrder"));
								bundle1.putString("status", "2");
								intent1.putExtras(bundle1);
								context.startService(intent1);
								break;
							case 222:
								// 支付失败
								Log.i("log", "支付失败："+message);
								Intent Intents = new Intent();
								Intents.setClass(context, MyRemoteService.class);
								Bundle bundles = new Bundle();
								bundles.putString("flag", "pay");
								bundles.putString("msg", bundle.getString("desc"));
								bundles.putString("sum",bundle.getString("account"));
								bundles.putString("chargetype", "pay");
								bundles.putString("custominfo",bundle.getString("callBackData"));
								bundles.putString("customorderid",bundle.getString("merchantsOrder"));
								bundles.putString("status", "1");
								Intents.putExtras(bundles);
								context.startService(Intents);
								break;
							}
						}
					});
		} catch (SDKCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}

	public static void upLoadInfo(String infoString) {
		int playerLv = 0;// 角色等级
		String mServiceName = null;// 服务器名称
		String sceneValue = null;
		String mPlayerName = null;// 角色昵称
		String mPlayerId = null;// 角色ID
		String mServiceId = null;// 服务器ID

		// Server and player keys are required in order; the inner try lets a missing level or
		// scene keep them, with playerLv staying 0.
		try {
			JSONObject json = new JSONObject(infoString);
			mServiceId = json.getString("serverId");
			mServiceName = json.getString("serverName");
			mPlayerId = json.getString("playerId");
			mPlayerName = json.getString("playerName");
			try {
				playerLv = Integer.parseInt(json.getString("playerLevel"));
				sceneValue = json.getString("sceneValue");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e3) {
			e3.printStackTrace();
		}

		// Only a missing or "0" scene value uploads the role; for example sceneValue "2" skips the
		// upload entirely.
		if (sceneValue == null || "0".equals(sceneValue)) {

			try {
				// The level is sent as a decimal string, e.g. playerLv 15 becomes "15".
				SdkManager.defaultSDK().setGameRole(act, mServiceId,
						mServiceName, mPlayerId, mPlayerName, "" + playerLv,
						new SDKCallBackListener() {

							@Override
							public void callBack(int code, String message) {
								// Upload results are only logged; codes other than 231 and 232 are
								// ignored.
								switch (code) {
								case 231:
									// 上传成功
									Log.i("log","=上传成功="+message);
									break;
								case 232:
									// 上传失败
									Log.i("log","=上传失败="+message);
									break;
								}
							}
						});
			} catch (SDKCallbackListenerNullException e) {
				e.printStackTrace();
			}

		}

	}

}
