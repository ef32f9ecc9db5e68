/*
 * Connects the game to the YKInit and YKPlatform SDK calls and passes the results to
 * MyRemoteService as Intent extras. initSDK reports 0 or 1 to the callback. loginSDK logs in
 * automatically, sends flag "gamelogin" and opens the float view, whose account-switch action logs
 * out and reports status 2. paySDK sends the order and, on success, reports "sec_confirmation"
 * with the amount and the merchant order.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.youku.gamesdk.act.YKCallBack;
import com.youku.gamesdk.act.YKCallBackWithContext;
import com.youku.gamesdk.act.YKInit;
import com.youku.gamesdk.act.YKPlatform;
import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.data.YKPayBean;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

public class YouKuGameSDK {

	public static void initSDK(final Activity mActivity,boolean deBugSdk,final CallBackListener mcallback) {
		MLog.s("sdk初始化!");
		// The init outcome reaches mcallback as code 0 for success or 1 for failure, with true as
		// the second argument in both cases.
		final YKInit ykInit = new YKInit(mActivity);
		ykInit.init(new YKCallBack() {
			@Override
			public void onSuccess(Bean data) {
				MLog.s("youkugame callback init success");
				mcallback.callback(0,true);
			}

			@Override
			public void onFailed(String resultData) {
				MLog.s("youkugame callback initfaild"+resultData);
				mcallback.callback(1,true);
			}
		});
	}

	public static void loginSDK(final Activity activity,final Intent intent) {
		YKPlatform.autoLogin(new YKCallBack() {
			@Override
			public void onSuccess(Bean data) {
				MLog.s("登录成功。。。" + YKPlatform.getSDKVersion());
				intent.setClass(activity, MyRemoteService.class);
				// The success Bean is cast to YKGameUser. Its session becomes sessionid and its
				// user name becomes username.
				YKGameUser ykuser = (YKGameUser) data;
				String token = ykuser.getSession();
				String username = ykuser.getUserName();
				Bundle locBundle = intent.getExtras();
				locBundle.putString("flag", "gamelogin");
				locBundle.putString("username", username);
				locBundle.putString("sessionid", token);
				locBundle.putString("server", MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "") + "gameparam=othersdkloginvalid");
				intent.putExtras(locBundle);
				activity.startService(intent);
				// The float view is started only after a successful login. Its callback logs out
				// and sends a logout with status 2, and no new login is requested from here.
				YKPlatform.startYKFloat(activity,
						new YKCallBackWithContext() {
							@Override
							public void callback(Context context) {
								MLog.s("切换帐号");
								YKPlatform.logout(activity);
								intent.setClass(activity, MyRemoteService.class);
								Bundle locBundle = intent.getExtras();
								locBundle.putString("flag", "login");
								locBundle.putString("sessionid", "0");
								locBundle.putString("accountid", "0");
								locBundle.putString("status", "2");
								intent.putExtras(locBundle);
								activity.startService(intent);
							}
						});
			}

			@Override
			public void onFailed(String resultData) {
				System.out.println("登录失败,失败的原因是:" + resultData);
				intent.setClass(activity, MyRemoteService.class);
				Bundle locBundle = intent.getExtras();
				locBundle.putString("flag", "login");
				locBundle.putString("sessionid", "0");
				locBundle.putString("accountid", "0");
				// A failed login is sent with session and account 0 and status 1, with
				// callBackData returned as custominfo.
				locBundle.putString("status", "1");
				locBundle.putString("custominfo", intent.getExtras().getString(
						"callBackData"));
				intent.putExtras(locBundle);
				activity.startService(intent);

			}
		}, activity);
	}

	public static void paySDK(final Activity mActivity,final Intent mIntent,String orderId,String notifyUrl) {
		Bundle mBundle=mIntent.getExtras();
		final  String account=mBundle.getString("account");
		String desc=mBundle.getString("desc");
		final  String merchantsOrder = mBundle.getString("merchantsOrder");
		YKPayBean payBean = new YKPayBean();
		// The amount is built by appending two zeros to the string, so "6" becomes "600".
		payBean.setAmount(account+"00");
		payBean.setAppOrderId(orderId);
		payBean.setNotifyUri(notifyUrl);
		payBean.setProductId("0");
		payBean.setProductName(desc);
		// orderId is sent both as the app order id and as the first extension field, and notifyUrl
		// is passed through as the notify URI.
		payBean.setAppExt1(orderId);
		YKPlatform.doPay(mActivity, payBean, new YKCallBack() {

			@Override
			public void onSuccess(Bean data) {
				// A new Bundle holding only flag, account and merchantsOrder is passed to
				// putExtras, which merges it into the intent's existing extras. A failed payment
				// is only printed.
				Bundle mBundle = new Bundle();
				mIntent.setClass(mActivity, MyRemoteService.class);
				mBundle.putString("flag", "sec_confirmation");
				mBundle.putString("account", account);
				mBundle.putString("merchantsOrder", merchantsOrder);
				mIntent.putExtras(mBundle);
				mActivity.startService(mIntent);
			}

			@Override
			public void onFailed(String resultData) {
				System.out.println("支付失败，失败的原因是:" + resultData);

			}
		});
	}
}
