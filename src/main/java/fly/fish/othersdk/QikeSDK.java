/*
 * Connects the host's init, login, payment, role-report and exit flows to the QikeGameSDK library.
 * Each library callback is turned into an Intent sent to MyRemoteService, with a "flag" extra
 * naming the outcome. Static fields carry state between calls: loginSDK sets mAct, which the
 * payment handler and submitData later use, and paySDK stores the intent and extras that the
 * payment callback reads. A payment is written into one shared PayArgs and started through a
 * Handler message, so paySDK returns before the library's pay call runs.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.diannaoban.sdk.QikeGameSDK;
import com.diannaoban.sdk.bean.GameParamInfo;
import com.diannaoban.sdk.bean.GameRoleDto;
import com.diannaoban.sdk.iface.Listener.QikeCallbackListener;
import com.diannaoban.sdk.iface.Listener.QikeCallbackListenerNullException;
import com.diannaoban.sdk.operate.CancleLoginListener;
import com.diannaoban.sdk.pay.bean.PayArgs;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class QikeSDK {

	/**
	 * Set only by loginSDK; the payment handler and submitData dereference it, so login must have
	 * run first.
	 */
	static Activity mAct;
	/**
	 * Intent and extras of the latest paySDK call, read later by the asynchronous payment
	 * callback.
	 */
	static Intent intent;
	static Bundle bundle;
	static boolean isLogin = false;
	/**
	 * One PayArgs reused by every payment; paySDK overwrites its fields each time before posting
	 * message 1.
	 */
	static PayArgs payArg = new PayArgs();

	public static void InitLaunch(final Activity act,boolean isLandscape,final CallBackListener callback) {
		GameParamInfo gameParamInfo = new GameParamInfo();
		// If initSDK throws the null-listener exception, it is only printed and the caller's
		// callback is never invoked.
		try
		{
		QikeGameSDK.defaultSDK().initSDK(act,gameParamInfo,new QikeCallbackListener<String>()
		{
			@Override
			public void callback(int code, String arg1)
			{

			// Code 0 reports 0 and returns early; any other code, for example -1, falls through
			// and reports 1.
			switch(code)
			{
			case 0:
				/*成功回调*/
				callback.callback(0, true);
				return ;
			}//end switch 
			/*失败回调*/
			callback.callback(1, true);

			}//end callback;

		});
		
		}
		catch(QikeCallbackListenerNullException e)
		{
		e.printStackTrace();
		}
		
	}
	/**
	 * The no-argument Handler binds to the looper of the thread that first loads this class, and
	 * the pay call runs there.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					// Needs mAct from loginSDK and payArg plus the static intent and bundle from
					// paySDK, all set before message 1 is handled.
					QikeGameSDK.defaultSDK().pay(mAct, payArg,
							new QikeCallbackListener<PayArgs>() {
								@Override
								public void callback(int code, PayArgs arg1) {
									// Code 0 adds "sec_confirmation" to the stored payment extras
									// and sends them on. Codes other than 0 and -2 send nothing.
									if (code == 0) {
										intent.setClass(mAct,
												MyRemoteService.class);
										bundle.putString("flag",
												"sec_confirmation");
										intent.putExtras(bundle);
										mAct.startService(intent);

									} else if (code == -2) { // 支付失败
										Log.i("log", "支付失败...");
										// Builds a fresh intent and bundle so the stored payment
										// extras are only read. desc maps to msg, account to sum,
										// callBackData to custominfo and merchantsOrder to
										// customorderid, with status "1".
										Intent intent = new Intent();
										intent.setClass(mAct,
												MyRemoteService.class);
										Bundle bundle = new Bundle();
										bundle.putString("flag", "pay");
										bundle.putString("msg",
												QikeSDK.bundle
														.getString("desc"));
										bundle.putString("sum",
												QikeSDK.bundle
														.getString("account"));
										bundle.putString("chargetype", "pay");
										bundle.putString("custominfo",
												QikeSDK.bundle
														.getString("callBackData"));
										bundle.putString("customorderid", QikeSDK.bundle.getString("merchantsOrder"));
										bundle.putString("status", "1");
										intent.putExtras(bundle);
										mAct.startService(intent);

									}
								}
							});
				} catch (QikeCallbackListenerNullException e1) {
					e1.printStackTrace();
				}
				break;
			}
		}
	};

	public static void exit(final Activity act) {
		QikeGameSDK.defaultSDK().exitSDK(act, new QikeCallbackListener<String>()
		{
			@Override
			public void callback(int code, String message) {

				// Code -703 is ignored and -702 releases the library and ends the process; any
				// other code does nothing.
				if (-703 == code)
				{

					// 游戏继续运行

				} else if (-702 == code) // 确认退出游戏
				{

					QikeGameSDK.defaultSDK().release();
					act.finish();
					System.exit(0); // 退出游戏
				}
			}

		});
	}

	/**
	 * Registers the cancel and logout listeners before calling login, all on the UI thread. All
	 * three callbacks write into the same extras bundle and put it back on the intent, which is
	 * already redirected to MyRemoteService.
	 */
	public static void loginSDK(final Activity act, final Intent intent) {
		QikeSDK.mAct = act;
		final Bundle extras = intent.getExtras();
		intent.setClass(act, MyRemoteService.class);
		act.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					QikeGameSDK.defaultSDK().setCancleLoginListener(
							new CancleLoginListener() {

								public void onCancleLoginListener() {
									// A cancel reports flag "login" with zeroed session and
									// account ids and status "1", the same payload as a failed
									// login.
									isLogin = false; // 登录取消
									extras.putString("flag", "login");
									extras.putString("sessionid", "0");
									extras.putString("accountid", "0");
									extras.putString("status", "1");
									extras.putString("custominfo", intent
											.getExtras().getString("callBackData"));
									intent.putExtras(extras);
									act.startService(intent);
								}
							});
					QikeGameSDK.defaultSDK().setLogoutCallbackListener(
							new QikeCallbackListener<String>() {
								@Override
								public void callback(int code, String arg1) {
									// Only code 4 reports a logout, and it uses status "2" so the
									// service can tell it apart from cancel or failure ("1").
									if (code == 4) {
										isLogin = false; // 注销登录
										extras.putString("flag", "login");
										extras.putString("sessionid", "0");
										extras.putString("accountid", "0");
										extras.putString("status", "2");
										extras.putString("custominfo", intent
												.getExtras().getString("callBackData"));
										intent.putExtras(extras);
										act.startService(intent);
									}
								}
							});
					QikeGameSDK.defaultSDK().login(act,
							new QikeCallbackListener<String>() {
								@Override
								public void callback(int code, String arg1) {
									// On success, the user id and session id come from the
									// library. The server URL is the stored "accountserver"
									// preference with "gameparam=othersdkloginvalid" appended; if
									// the preference is missing, only that suffix is sent.
									if (code == 0) {
										isLogin = true; // 登录成功
										String userid = QikeGameSDK
												.defaultSDK().getUserid(act);
										String sid = QikeGameSDK.defaultSDK()
												.getSid(act);
										extras.putString("flag", "gamelogin");
										extras.putString("username", userid);
										extras.putString("sessionid", sid);
										extras.putString("callBackData", intent
												.getExtras().getString("callBackData"));
										extras.putString("server", MyApplication.context
					   							 .getSharedPreferences(
					   								"user_info", 0).
					   								getString("accountserver", "")+"gameparam=othersdkloginvalid");
										intent.putExtras(extras);
										act.startService(intent);
									} else if (code == -600)
									{
										// 不处理
									} else {
										// Any code other than 0 and -600 is reported as a failure;
										// -600 sends nothing.
										isLogin = false; // 登录失败
										extras.putString("flag", "login");
										extras.putString("sessionid", "0");
										extras.putString("accountid", "0");
										extras.putString("status", "1");
										extras.putString("custominfo", intent
												.getExtras().getString("callBackData"));
										intent.putExtras(extras);
										act.startService(intent);

									}
								}
							});
				} catch (QikeCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * The amount is parsed as a float, so "6" gives 6.0. A missing or non-numeric "account" throws
	 * before the payment is posted.
	 */
	public static void paySDK(Activity act, Intent intent,
			String merchantsOrder) {

		Bundle bundle = intent.getExtras();
		QikeSDK.intent = intent;
		QikeSDK.bundle = bundle;
		float account = Float.parseFloat(bundle.getString("account"));
		payArg.amount = account;
		payArg.customerorderId = merchantsOrder;
		payArg.productname = bundle.getString("desc");
		payArg.body = bundle.getString("desc");
		// The library call happens later in the handler, so this method returns before the payment
		// starts.
		handler.sendEmptyMessage(1);

	}

	/**
	 * Fields are read in order, and the first missing key throws a caught JSONException that
	 * leaves later fields at their defaults. For example, JSON without "playerLevel" keeps
	 * playerlevel "" and sceneValue null, and the role is still reported.
	 */
	public static void submitData(String info) {
		String serverName = "", serverid = "", playerid = "", playername = "", playerlevel = "", sceneValue = null;
		try {
			JSONObject jsonObject = new JSONObject(info);
			playerid = jsonObject.getString("playerId");
			serverid = jsonObject.getString("serverId");
			serverName = jsonObject.getString("serverName");
			playername = jsonObject.getString("playerName");
			playerlevel = jsonObject.getString("playerLevel");
			sceneValue = jsonObject.getString("sceneValue");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reports only when sceneValue is absent or "0"; values such as "1" skip the report.
		if (sceneValue == null || "0".equals(sceneValue)) {
			// 上报当前角色信息
			GameRoleDto mGameRoleDto = new GameRoleDto();
			// The game name is the app label read through mAct, so loginSDK must have run first.
			mGameRoleDto
					.setGameName(mAct
							.getApplicationInfo()
							.loadLabel(mAct.getPackageManager()).toString());// 游戏名
			mGameRoleDto.setRoleId(playerid);
			mGameRoleDto.setRoleName(playername);
			mGameRoleDto.setRoleLevel(playerlevel);
			mGameRoleDto.setZoneId(serverid);
			mGameRoleDto.setZoneName(serverName);
			QikeGameSDK.defaultSDK().submitExtendData(mAct, mGameRoleDto);
		}
	}

}
