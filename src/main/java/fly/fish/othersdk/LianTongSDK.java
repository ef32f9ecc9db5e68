/*
 * Connects the UnipayAccountPlatform account library and the Utils payment library to
 * MyRemoteService. Login, logout, account-switch and payment results with codes 1 to 3 become a
 * Bundle with a "flag" key, which is sent by starting that service. initSDK and initApp set up the
 * two libraries, loginSDK opens the login screen, and paySDK starts an online payment whose result
 * code picks the bundle to send. loginSDK stores its activity, intent and extras in static fields
 * that the AccountChangeSDK listener reads later, so that listener depends on loginSDK having run
 * first.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unipay.account.AccountAPI;
import com.unipay.account.AccountAPI.BusyException;
import com.unipay.account.AccountAPI.OnAccountStatusChangedListener;
import com.unipay.account.UnipayAccountPlatform;
import com.unipay.account.UserInfo;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;

public class LianTongSDK {
	/**
	 * Passed as the second and third arguments to UnipayAccountPlatform.init in initSDK.
	 */
	private static String CLIENT_ID = "YOUR_CLIENT_ID";// 联通游戏
	private static String CLIENT_KEY = "YOUR_CLIENT_KEY";
	/**
	 * loginSDK sets these and the AccountChangeSDK listener reads them later; they stay null until
	 * loginSDK runs. Each loginSDK call replaces them, so a pending callback writes into the
	 * newest intent and bundle.
	 */
	private static Intent intent;
	private static Bundle bundle;
	private static Activity act;

	public static void initSDK(final Activity activity, boolean orientation,
			final CallBackListener listener) {
		WifiManager wifiManager = (WifiManager) activity
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// The MAC address is only written to the log.
		String macAddress = wifiInfo.getMacAddress();
		Log.i("log", "mac:" + macAddress);
		// 参数二和三：cp对应的ID和KEY。
		// 参数4：初始化回调。
		try {
			// If init throws BusyException, the catch below only prints the stack trace and
			// execution still reaches the orientation step.
			UnipayAccountPlatform.init(activity, CLIENT_ID, CLIENT_KEY,
					new AccountAPI.OnInitResultListener() {
						@Override
						public void onResult(int code, String msg) {
							// Result code 0 maps to callback(0, false); any other code maps to
							// callback(1, false).
							if (0 == code) {
								Log.i("log", "初始化成功...");
								listener.callback(0, false);
								UnipayAccountPlatform
										.getInstance()
										.setAccountStatusChangedListener(
												new OnAccountStatusChangedListener() {
													@Override
													public void onAccountSwitched() {

													}

													@Override
													public void onLogout() {

													}
												});
							} else {
								Log.i("log", "初始化失败...");
								listener.callback(1, false);
							}
						}
					});
		} catch (BusyException e) {
			e.printStackTrace();
		}
		// 设置屏幕方向 横屏:2 , 竖屏:1.
		if (orientation == true) {
			UnipayAccountPlatform.getInstance().setScreenOrientation(2);
		} else {
			UnipayAccountPlatform.getInstance().setScreenOrientation(1);
		}
	}

	public static void initApp(final Application application) {
		Log.i("log", "联通支付初始化...");
		// Application-level setup of the payment library; the result listener given here only logs
		// the code and pay type.
		Utils.getInstances().initSDK(application,
				new Utils.UnipayPayResultListener() {

					@Override
					public void PayResult(String transactionid, int paycode,
							int leftval, String paytype) {
						Log.i("log", "initSDK " + paycode + " " + paytype);
					}
				});
	}

	public static void paySDK(final Activity activity, final Intent intent,
			String price, String orderId) {
		// The last three characters of orderId become the payment channel, e.g. "ORDER123" gives
		// "123"; an orderId shorter than three characters makes substring throw
		// StringIndexOutOfBoundsException.
		String channel = orderId.substring(orderId.length() - 3);
		intent.setClass(activity, MyRemoteService.class);
		// The caller's intent must carry extras: this bundle is captured for the result callback,
		// and a null bundle would fail there once a result arrives.
		final Bundle bundle = intent.getExtras();
		// Sends the channel, the literal "0" and the price; the listener turns paycode 1, 2 or 3
		// into a service start and ignores other codes.
		Utils.getInstances().payOnlineWithWostre(activity, channel, "0", price,
				new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(String transactionid, int paycode,
							int leftval, String paytype) {
						switch (paycode) {
						// Success reuses the caller's intent and extras with flag
						// "sec_confirmation" added, so every original extra reaches
						// MyRemoteService.
						case 1:
							Log.i("log", "支付成功...");
							intent.setClass(activity, MyRemoteService.class);
							bundle.putString("flag", "sec_confirmation");
							intent.putExtras(bundle);
							activity.startService(intent);
							break;
						// Failure builds a fresh bundle instead of reusing the caller's extras:
						// desc becomes msg, account becomes sum, callBackData becomes custominfo
						// and merchantsOrder becomes customorderid, with status "1".
						case 2:
							Log.i("log", "支付失败...");
							Intent intent1 = new Intent();
							intent1.setClass(activity, MyRemoteService.class);
							Bundle bundle1 = new Bundle();
							bundle1.putString("flag", "pay");
							bundle1.putString("msg", bundle.getString("desc"));
							bundle1.putString("sum",
									bundle.getString("account"));
							bundle1.putString("chargetype", "pay");
							bundle1.putString("custominfo",
									bundle.getString("callBackData"));
							bundle1.putString("customorderid",
									bundle.getString("merchantsOrder"));
							bundle1.putString("status", "1");
							intent1.putExtras(bundle1);
							activity.startService(intent1);
							break;
						// Cancel sends the same fields as failure, but with status "2".
						case 3:
							Log.i("log", "支付取消...");
							Intent intent2 = new Intent();
							intent2.setClass(activity, MyRemoteService.class);
							Bundle bundle2 = new Bundle();
							bundle2.putString("flag", "pay");
							bundle2.putString("msg", bundle.getString("desc"));
							bundle2.putString("sum",
									bundle.getString("account"));
							bundle2.putString("chargetype", "pay");
							bundle2.putString("custominfo",
									bundle.getString("callBackData"));
							bundle2.putString("customorderid",
									bundle.getString("merchantsOrder"));
							bundle2.putString("status", "2");
							intent2.putExtras(bundle2);
							activity.startService(intent2);
							break;
						default:
							break;
						}
					}
				});
	}

	/**
	 * System.exit(0) ends the whole process, so exitSDK and finish must run before it; nothing in
	 * the caller runs after this method.
	 */
	public static void onDestroy(Activity activity) {
		// 退出登录SDK
		UnipayAccountPlatform.getInstance().exitSDK();
		activity.finish();
		System.exit(0);
	}

	public static void onResume(Activity activity) {
		// Forwards the activity's resume to the payment library; onPause below does the same for
		// pausing.
		Utils.getInstances().onResume(activity);
	}

	public static void onPause(Activity activity) {
		Utils.getInstances().onPause(activity);
	}

	private static void enterUser(Activity activity) {
		UnipayAccountPlatform.getInstance().enterUsercenter(activity);
	}

	private static void loginOut(Activity activity) {
		UnipayAccountPlatform.getInstance().logout(activity,
				new AccountAPI.OnLogoutResultListener() {
					@Override
					public void onLogoutResult(int code, String msg) {
						// Only a zero result code is logged; other codes are dropped.
						if (0 == code) {
							Log.i("log", "注销成功...");
						}
					}
				});
	}

	/**
	 * Installs the listener that reports logout and account switch to MyRemoteService through the
	 * static intent, bundle and act. loginSDK must have set these first, or a callback
	 * dereferences null.
	 */
	private static void AccountChangeSDK() {
		UnipayAccountPlatform.getInstance().setAccountStatusChangedListener(
				new OnAccountStatusChangedListener() {

					@Override
					public void onLogout() {
						Log.i("log", "注销登陆...");
						// Logout is reported as a login message with zero session and account ids
						// and status "2", which differs from the status "1" sent for a failed
						// login.
						bundle.putString("flag", "login");
						bundle.putString("sessionid", "0");
						bundle.putString("accountid", "0");
						bundle.putString("status", "2");
						bundle.putString("custominfo", intent.getExtras()
								.getString("callBackData"));
						intent.putExtras(bundle);
						act.startService(intent);
					}

					@Override
					public void onAccountSwitched() {
						Log.i("log", "登陆成功...");
						UserInfo userInfo = UnipayAccountPlatform.getInstance()
								.getCurrentUserInfo();
						// An account switch sends the same gamelogin fields as a successful login
						// in loginSDK.
						bundle.putString("flag", "gamelogin");
						bundle.putString("username", userInfo.getUserId());
						bundle.putString("sessionid",
								userInfo.getAccessToken());
						bundle.putString("callBackData", intent.getExtras()
								.getString("callBackData"));
						// The server value is the saved accountserver preference with
						// gameparam=othersdkloginvalid appended; if the preference is missing,
						// only that literal remains.
						bundle.putString("server", MyApplication.context
								.getSharedPreferences("user_info", 0)
								.getString("accountserver", "")
								+ "gameparam=othersdkloginvalid");
						intent.putExtras(bundle);
						act.startService(intent);
					}

				});

	}

	public static void loginSDK(final Activity activity, final Intent intent1) {
		// The statics are stored before login starts, so the AccountChangeSDK listener installed
		// at the end can send through the same intent.
		intent1.setClass(activity, MyRemoteService.class);
		intent = intent1;
		bundle = intent1.getExtras();
		act = activity;
		// 打开登录界面
		try {
			UnipayAccountPlatform.getInstance().login(activity,
					new AccountAPI.OnLoginResultListener() {
						@Override
						public void onLoginResult(int code) {
							switch (code) {
							// 登录成功
							case 0:
								Log.i("log", "登录成功...");
								// 获取登录账户信息
								UserInfo userInfo = UnipayAccountPlatform
										.getInstance().getCurrentUserInfo();
								// Success sends the user id as username and the access token as
								// sessionid and echoes callBackData from the caller's extras. It
								// then starts MyRemoteService and shows the floating view.
								bundle.putString("flag", "gamelogin");
								bundle.putString("username",
										userInfo.getUserId());
								bundle.putString("sessionid",
										userInfo.getAccessToken());
								bundle.putString("callBackData",
										intent1.getExtras().getString(
												"callBackData"));
								bundle.putString(
										"server",
										MyApplication.context
												.getSharedPreferences(
														"user_info", 0)
												.getString("accountserver", "")
												+ "gameparam=othersdkloginvalid");
								intent1.putExtras(bundle);
								activity.startService(intent1);
								UnipayAccountPlatform.getInstance().showFloatView(activity);
								break;
							default:
								Log.i("log", "登陆失败...");
								// Any nonzero code counts as failure: flag login, zero ids, status
								// "1".
								bundle.putString("flag", "login");
								bundle.putString("sessionid", "0");
								bundle.putString("accountid", "0");
								bundle.putString("status", "1");
								bundle.putString("custominfo",
										intent1.getExtras().getString(
												"callBackData"));
								intent1.putExtras(bundle);
								activity.startService(intent1);
								break;
							}
						}
					});
		} catch (BusyException e) {
			e.printStackTrace();
		}
		// This runs even when login threw BusyException, because the catch above only prints the
		// trace.
		AccountChangeSDK();
	}

}
