/*
 * Connects the host's init, login, payment, exit and lifecycle calls to the SFPlatform library.
 * initSDK registers the iEvent handler, and the library later delivers login and payment results
 * to it. The handler turns those results into Intents to MyRemoteService. Because results come
 * through that one shared handler, loginSDK and paySDK store the activity, intent and extras in
 * static fields that handleEvent reads. paySDK also keeps roleName and roleLevel, which quitSDK
 * sends with the exit request.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.asdk.SkipActivity;

import net.sifuba.sdk.api.IEventHandler;
import net.sifuba.sdk.api.IExitGameListener;
import net.sifuba.sdk.api.PayParams;
import net.sifuba.sdk.api.SDKConfig;
import net.sifuba.sdk.api.SFPlatform;
import net.sifuba.sdk.api.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SFPlatformSDK {
	private static int appid = 0;
	private static String appkey = "YOUR_APP_KEY";
	/**
	 * Activity, intent and extras from the latest loginSDK or paySDK call; iEvent reads them when
	 * the library's event arrives.
	 */
	private static Activity act;
	private static Intent intent;
	private static Bundle bundle;
	/**
	 * Filled by paySDK from the stored user info and read by quitSDK; they stay null and 0 until a
	 * payment runs.
	 */
	private static String roleName;
	private static int roleLevel;

	public static void initSDK(final Activity act, boolean isLandscape,final CallBackListener callback) {

		// onCreate is called before init on every initSDK call.
		SFPlatform.onCreate();
		SDKConfig config = new SDKConfig();
		config.setAppId(appid);
		config.setAppKey(appkey);
		// Passes 0 when isLandscape is true, otherwise 1.
		config.setOrientation(isLandscape ? 0
				: 1);

		// init's boolean result is reported synchronously: true gives 0 and false gives 1.
		if(SFPlatform.init(act, config, iEvent)){
			/*成功回调*/
			callback.callback(0, true);
		}else{
			/*失败回调*/
			callback.callback(1, true);
		}

	}

	public static void loginSDK(Activity act, Intent intent) {
		// Only stores state and starts login; the outcome arrives later in iEvent as event 1 or 2.
		intent.setClass(act, MyRemoteService.class);
		SFPlatformSDK.act = act;
		SFPlatformSDK.intent = intent;
		SFPlatformSDK.bundle = intent.getExtras();
		SFPlatform.login(act);

	}

	public static void paySDK(final Activity act, Intent intent, String order) {

		intent.setClass(act, MyRemoteService.class);
		SFPlatformSDK.act = act;
		SFPlatformSDK.intent = intent;
		SFPlatformSDK.bundle = intent.getExtras();
		final String desc = bundle.getString("desc");
		// The amount must be an integer string: "6" works, but "6.00" throws NumberFormatException
		// here, before any payment starts.
		int account = Integer.parseInt(bundle.getString("account"));

		// Resets the role fields so values from an earlier payment do not carry over if the JSON
		// below fails partway.
		SFPlatformSDK.roleName = null;
		SFPlatformSDK.roleLevel = 0;

		String roleId = null, serverId = null;
		// Parses SkipActivity.userInfo in order. A missing key or a non-numeric level stops the
		// parse there and leaves the later fields null or 0, which are still passed to PayParams.
		try {
			JSONObject json = new JSONObject(SkipActivity.userInfo);
			serverId = json.getString("serverId");
			roleId = json.getString("playerId");
			roleName = json.getString("playerName");
			roleLevel = Integer
					.parseInt(json.getString("playerLevel"));
			json.getString("serverName");
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		final PayParams payParams = new PayParams();
		payParams.setOrderId(order);
		payParams.setPrice(account);
		// The order is always one unit priced at the full integer amount.
		payParams.setBuyNum(1);
		payParams.setProductName(desc);
		payParams.setServerId(serverId);
		payParams.setRoleName(roleName);
		payParams.setRoleId(roleId);
		payParams.setRoleLevel(roleLevel);
		// The result comes back through iEvent as event 3 or 4, which reads the static intent and
		// extras set above.
		SFPlatform.pay(act, payParams);

	}
	
	public static void quitSDK(final Activity activity) {
		// Sends the last role stored by paySDK, or null and 0 if no payment has run.
		Bundle bundle = new Bundle();
		bundle.putString("roleName", roleName);//角色昵称
		bundle.putInt("roleLevel", roleLevel);//角色等级
		SFPlatform.exit(activity,bundle, new IExitGameListener() {

			@Override
			public void onExit(int i) {
				switch (i) {
				// Case 1 does nothing; only case 2 asks for confirmation, which releases the SDK.
				case 1:
					break;
				case 2:
					Log.i("log", "成功退出...");
					
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("提示");
					builder.setMessage("您确定退出游戏吗？");
					
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							SFPlatform.release();

							android.os.Process.killProcess(android.os.Process.myPid());
							activity.finish();
							System.exit(0);
							
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}
					});
					// Not cancelable, so the player must tap one of the two buttons.
					builder.setCancelable(false);
					final AlertDialog dialog = builder.create();
					dialog.show();
					
					break;

				default:
					break;
				}
			}
		});
	}
	
	public static void onActivityResult(int requestCode, int resultCode,Intent data) {
		SFPlatform.onActivityResult(requestCode, resultCode, data);
	}

	public static void onDestroy() {
		SFPlatform.onDestroy();
	}

	/**
	 * The activity argument is not used; only the intent is forwarded.
	 */
	public static void onNewIntent(Activity act, Intent intent) {
		SFPlatform.onNewIntent(intent);
	}

	public static void onPause() {
		SFPlatform.onPause();
	}

	public static void onRestart() {
		SFPlatform.onRestart();
	}

	public static void onResume() {
		SFPlatform.onResume();
	}

	public static void onStart() {
		SFPlatform.onStart();
	}

	public static void onStop() {
		SFPlatform.onStop();
	}

	/**
	 * Handles event ids 1 to 4 and ignores the rest. The static act, intent and bundle must
	 * already be set by loginSDK or paySDK, or the first write throws.
	 */
	private static IEventHandler iEvent = new IEventHandler() {

		public void handleEvent(int eventId, Bundle bundle) {
			switch (eventId) {
			case 1:// 登录成功
				Log.i("log", "登陆成功...");
				// The UserInfo comes from the "key_user" entry. Its user id becomes username and
				// its token becomes sessionid; the server value uses the same preference plus
				// suffix as the Qike login.
				UserInfo usinfo = (UserInfo) bundle.getSerializable("key_user");
				SFPlatformSDK.bundle.putString("flag", "gamelogin");
				SFPlatformSDK.bundle.putString("username", usinfo.getUserId());
				SFPlatformSDK.bundle.putString("sessionid", usinfo.getToken());
				SFPlatformSDK.bundle.putString("callBackData", intent.getExtras().getString("callBackData"));
				SFPlatformSDK.bundle.putString("server", MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "")+"gameparam=othersdkloginvalid");
				intent.putExtras(SFPlatformSDK.bundle);
				act.startService(intent);
				break;
			case 2:// 登录失败
				Log.i("log", "登录失败...");
				// A failed login reports flag "login" with zeroed ids and status "1".
				SFPlatformSDK.bundle.putString("flag", "login");
				SFPlatformSDK.bundle.putString("sessionid","0");
				SFPlatformSDK.bundle.putString("accountid","0");
				SFPlatformSDK.bundle.putString("status", "1");
				SFPlatformSDK.bundle.putString("custominfo", intent.getExtras().getString("callBackData"));
				intent.putExtras(SFPlatformSDK.bundle);
				act.startService(intent);
				break;
			case 3:
				Log.i("log", "支付成功...");
				intent.setClass(act, MyRemoteService.class);
				// Payment success adds "sec_confirmation" to the stored payment extras and sends
				// them on.
				SFPlatformSDK.bundle.putString("flag", "sec_confirmation");
				intent.putExtras(SFPlatformSDK.bundle);
				act.startService(intent);// 支付成功
				break;
			case 4:
				Log.i("log", "支付失败...");
				intent.setClass(act, MyRemoteService.class);
				// 保留支付参数，供失败通知读取
				Bundle payBundle = SFPlatformSDK.bundle;
				// Replaces the static bundle, so the original payment extras are no longer held
				// after a failure. desc maps to msg, account to sum, callBackData to custominfo
				// and merchantsOrder to customorderid.
				SFPlatformSDK.bundle = new Bundle();
				SFPlatformSDK.bundle.putString("flag", "pay");
				SFPlatformSDK.bundle.putString("msg", payBundle.getString("desc")); // 商品名称
				SFPlatformSDK.bundle.putString("sum", payBundle.getString("account")); // 支付金额
				SFPlatformSDK.bundle.putString("chargetype", "pay");
				SFPlatformSDK.bundle.putString("custominfo", payBundle.getString("callBackData"));
				SFPlatformSDK.bundle.putString("customorderid", payBundle.getString("merchantsOrder"));
				SFPlatformSDK.bundle.putString("status","1");
				intent.putExtras(SFPlatformSDK.bundle);
				act.startService(intent);
				break;
			}
		}
	};
	
	/**
	 * serverId and playerLevel are parsed as integers, and any exception is caught. For example,
	 * serverId "s1" throws at the first step, leaving playerName and sceneValue null, and the
	 * event is still sent with zeros.
	 */
	public static void upLoadInfo(String info) {

		String playerName = null, sceneValue = null;
		int serverId = 0, playerLevel = 0;
		try {

			JSONObject json = new JSONObject(info);
			serverId = Integer.parseInt(json.getString("serverId"));
			json.getString("serverName");
			json.getString("playerId");
			playerName = json.getString("playerName");
			playerLevel = Integer.parseInt(json.getString("playerLevel"));
			sceneValue = json.getString("sceneValue");

		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reports for an absent sceneValue, "0" or "1"; any other value sends no event.
		if ("0".equals(sceneValue) || sceneValue == null || "1".equals(sceneValue)) {
			Bundle bundle = new Bundle();
			bundle.putInt("roleLevel", playerLevel);// 角色等级
			bundle.putInt("serverId", serverId);// 服务器id
			bundle.putString("roleName", playerName);// 角色昵称
			SFPlatform.onGameEvent(1, bundle);
		}

	}
}
