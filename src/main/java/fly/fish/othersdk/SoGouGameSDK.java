/*
 * Connects the game to the Sogou game platform SDK and passes its results to MyRemoteService as
 * Intent extras. initSDK stores the platform singleton in mSogouGamePlatform and has to run first,
 * because loginSDK, myDestory and myQuit use that field without fetching it again. A successful
 * login starts the service with flag "gamelogin" and opens the float menu. In that menu, an
 * account switch sends a logout and then a delayed new login. Failures send flag "login" with a
 * status code, and paySDK reports a successful payment as "sec_confirmation".
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sogou.gamecenter.sdk.SogouGamePlatform;
import com.sogou.gamecenter.sdk.bean.SogouGameConfig;
import com.sogou.gamecenter.sdk.bean.UserInfo;
import com.sogou.gamecenter.sdk.listener.InitCallbackListener;
import com.sogou.gamecenter.sdk.listener.LoginCallbackListener;
import com.sogou.gamecenter.sdk.listener.OnExitListener;
import com.sogou.gamecenter.sdk.listener.PayCallbackListener;
import com.sogou.gamecenter.sdk.listener.SwitchUserListener;
import com.sogou.gamecenter.sdk.views.FloatMenu;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 搜狗游戏
 *
 */
public class SoGouGameSDK {

	/**
	 * Shared platform singleton. It is null until initSDK, paySDK or showMyDilog assigns it.
	 */
	static SogouGamePlatform mSogouGamePlatform;

	public static void initSDK(Activity activity,boolean debugSDK,final CallBackListener mcallback) {
		MLog.s("---sogou---初始化");
		// SDK初始化
		mSogouGamePlatform = SogouGamePlatform.getInstance();
		// prepare gets this config before init is called. The init result reaches mcallback as
		// code 0 on success or 1 on failure, with true as the second argument in both cases.
		SogouGameConfig mSogouGameConfig = new SogouGameConfig();
		mSogouGameConfig.devMode = false;
		mSogouGameConfig.gid = 0;
		mSogouGameConfig.appKey = "YOUR_SOGOU_APP_KEY";
		mSogouGameConfig.gameName = "口袋妖怪复刻";
		mSogouGamePlatform.prepare(activity, mSogouGameConfig);
		mSogouGamePlatform.init(activity, new InitCallbackListener() {
			@Override
			public void initSuccess() {
				MLog.s("---sogou---初始化成功");
				mcallback.callback(0,true);
			}

			@Override
			public void initFail(int arg0, String arg1) {
				MLog.s("---sogou---初始化失败");
				mcallback.callback(1,true);
			}
		});
	}

	/**登陆*/
	public static void loginSDK(final Activity activity,final Intent intent) {
		MLog.s("---sogou---登录");
		// The caller's intent is pointed at MyRemoteService and reused for whichever result
		// arrives. Its extras are read once here and filled in by the callback.
		intent.setClass(activity, MyRemoteService.class);
		final Bundle locBundle = intent.getExtras();

		mSogouGamePlatform.login(activity, new LoginCallbackListener() {
			@Override
			public void loginSuccess(int code, UserInfo mUserInfo) {
				MLog.s("---sogou---登录成功,code,userInfo:"+code+","+mUserInfo);
				// The numeric user id becomes the username string sent to the service, and the
				// session key is sent as sessionid.
				String userID = String.valueOf(mUserInfo.getUserId());
				String session = mUserInfo.getSessionKey();
				locBundle.putString("flag", "gamelogin");
				locBundle.putString("username", userID);
				locBundle.putString("sessionid", session);
				locBundle.putString("callBackData", intent.getExtras()
						.getString("callBackData"));
				// The login check URL is the saved accountserver value with
				// gameparam=othersdkloginvalid appended. An empty string stands in for
				// accountserver if none was saved.
				locBundle.putString("server", MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "") + "gameparam=othersdkloginvalid");
				intent.putExtras(locBundle);
				activity.startService(intent);
				// The float menu appears only after a successful login, so account switching is
				// available only from then on.
				showMyDilog(activity,intent);
			}

			@Override
			public void loginFail(int code, String msg) {
				MLog.s("---sogou---登录失败,code,msg:"+code+","+msg);
				// A failed login is reported with session and account 0 and status 1. The
				// account-switch logout in showMyDilog uses status 2 instead.
				locBundle.putString("flag", "login");
				locBundle.putString("sessionid", "0");
				locBundle.putString("accountid", "0");
				locBundle.putString("status", "1");
				locBundle.putString("custominfo", intent.getExtras().getString(
						"callBackData"));
				intent.putExtras(locBundle);
				activity.startService(intent);
			}
		});
	}

	/**退出游戏回调*/
	public static void myDestory(){
		MLog.s("sdk destoty");
		// Requires initSDK to have set mSogouGamePlatform first.
		mSogouGamePlatform.onTerminate();
	}


	/**退出游戏*/
	public static void myQuit( final Activity activity) {
			MLog.s("---sogou---退出框");
			// The exit dialog is opened on the UI thread. When it completes, the platform is
			// terminated, the activity is finished and System.exit(0) ends the whole process.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
			mSogouGamePlatform.exit(new OnExitListener(activity){
					@Override
					public void onCompleted() {
						mSogouGamePlatform.onTerminate();
						activity.finish();
						System.exit(0);
					}
				});
				}
				});
	}

	/**调用支付*/
	public static void paySDK(final Activity activity,final Intent intent,String orderid) {
		MLog.s("---sogou---支付");
		intent.setClass(activity, MyRemoteService.class);
		final Bundle bundle = intent.getExtras();
		mSogouGamePlatform= SogouGamePlatform.getInstance();
		final Map<String, Object> choosePayInfo = new HashMap<String, Object>();
		// The whole-number part of account picks the currency. For "25" or "25.00" it is 元月卡 at
		// rate 1. Any other amount, such as "6.00", uses 钻石 with the rate taken from the stored
		// othersdkextdata4 value, which is empty if unset.
		if("25".equals(formatAccount(bundle.getString("account")))){
			choosePayInfo.put("currency", "元月卡");
			choosePayInfo.put("rate", "1");
		}else{
			choosePayInfo.put("currency", "钻石");
			choosePayInfo.put("rate",sharedPreferences.getString("othersdkextdata4",""));
		}
		choosePayInfo.put("product_name", bundle.getString("desc"));
		// amount is the truncated integer, while unit_price keeps the raw string, so "6.00" gives
		// amount 6 and unit_price "6.00". A non-numeric account makes Integer.valueOf throw
		// NumberFormatException before pay is called.
		choosePayInfo.put("amount", Integer.valueOf(formatAccount(bundle.getString("account"))));
		choosePayInfo.put("unit_price", bundle.getString("account"));
		choosePayInfo.put("product_number", "1");
		choosePayInfo.put("app_data", orderid);
		choosePayInfo.put("appmodes", false);
		mSogouGamePlatform.pay(activity,choosePayInfo, new PayCallbackListener() {
			@Override
			public void paySuccess(String orderId, String productId) {
				MLog.s("---sogou---支付---成功");
				// Only success is forwarded, as sec_confirmation together with the original
				// extras. A failure is just logged, and the service is not started.
				bundle.putString("flag", "sec_confirmation");
				intent.putExtras(bundle);
				activity.startService(intent);
			}

			@Override
			public void payFail(int code, String msg, String detailReason) {
				MLog.s("---sogou---支付---失败");
			}

		});
	}

	/**显示浮层*/
	private static void  showMyDilog(final Activity activity,final Intent intent){
		mSogouGamePlatform=SogouGamePlatform.getInstance();
		// The menu is placed at offset 10,10, and its switch listener is attached after show.
		FloatMenu mFloatMenu= mSogouGamePlatform.createFloatMenu(activity, true);
		mFloatMenu.setParamsXY(10, 10);
		mFloatMenu.show();
		mFloatMenu.setSwitchUserListener(new SwitchUserListener() {
			@Override
			public void switchSuccess(int code, final UserInfo mUserInfo) {
				MLog.s("---sogou---切换帐号---成功");
				intent.setClass(activity, MyRemoteService.class);
				Bundle bundle = intent.getExtras();
				// The previous account's logout is sent at once with status 2, which keeps it
				// apart from a failed login's status 1.
				bundle.putString("flag", "login");
				bundle.putString("sessionid", "0");
				bundle.putString("accountid", "0");
				bundle.putString("status", "2");
				intent.putExtras(bundle);
				activity.startService(intent);
				// The new login is sent 1500 ms later on a Timer thread, after the logout; both
				// reuse the same intent. The timer ends once it has run.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						String userID = String.valueOf(mUserInfo.getUserId());
						String session = mUserInfo.getSessionKey();
						Bundle bundle = intent.getExtras();
						bundle.putString("flag", "gamelogin");
						bundle.putString("username", userID);
						bundle.putString("sessionid", session);
						// Unlike the login in loginSDK, callBackData is not rewritten here, so the
						// service gets whatever value the intent's extras already hold.
						bundle.putString("server", MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "") + "gameparam=othersdkloginvalid");
						intent.putExtras(bundle);
						activity.startService(intent);
						timer.cancel();
					}
				},1500);
			}

			@Override
			public void switchFail(int arg0, String arg1) {
				MLog.s("---sogou---切换帐号---失败");
			}
		});
	}

	/**过滤参数*/
	private static String formatAccount(String account){
		// Drops everything from the first dot on, so "12.50" gives "12" and "12" comes back
		// unchanged. A null account throws NullPointerException.
		if(account.contains("."))
			return account.substring(0, account.indexOf("."));
		return account;
	}
	/**
	 * Read when the class loads, using MyApplication.context, so that context must already be set
	 * the first time this class is used. paySDK reads the exchange rate from it.
	 */
	private static  SharedPreferences sharedPreferences= MyApplication.context.getSharedPreferences("user_info", 0);
}
