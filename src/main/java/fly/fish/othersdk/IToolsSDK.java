/*
 * Connects a host activity to the ITSAPI singleton for login, wallet payment, logout and lifecycle
 * forwarding, reporting results to MyRemoteService through Intents keyed by a "flag" extra.
 * initSDK reports success at once and registers a logout listener. loginSDK shows the floating
 * view on success, which myOnDestroy later removes. Login and pay reuse the caller's Intent,
 * adding result fields to a copy of its extras and retargeting it at MyRemoteService from inside
 * the callbacks.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import cn.itools.paysdk.ITSAPI;
import cn.itools.paysdk.LoginRetCode;
import cn.itools.paysdk.OnClosePayViewListener;
import cn.itools.paysdk.OnLoginListener;
import cn.itools.paysdk.OnLogoutListener;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

public class IToolsSDK {
	
	
	public static void initSDK(final Activity activity,boolean debugMode, final CallBackListener callBackListener){
		MLog.s("---iTools---init");
		// The init callback fires synchronously with code 0 and false, before the logout listener
		// is registered, with no SDK result awaited.
		callBackListener.callback(0, false);
		
		//注册注销事件
		ITSAPI.getInstance().setLogoutListener(new OnLogoutListener() {
			// The logout notice carries status 2 with zeroed session and account ids and, unlike
			// the login failure path, no custominfo.
			public void onLogout() {
				MLog.s("---iTools---cancellation---callback");
				Intent backIntent = new Intent();
				backIntent.setClass(activity, MyRemoteService.class);
				Bundle bf = new Bundle();
				bf.putString("flag", "login");
				bf.putString("sessionid", "0");
				bf.putString("accountid", "0");
				bf.putString("status", "2");//账号注销！
				backIntent.putExtras(bf);
				activity.startService(backIntent); 
			}
		});

	}

	public static void loginSDK(final Activity activity,final Intent intent) {
		MLog.s("---iTools---login");
		ITSAPI.getInstance().showLoginView(activity, new OnLoginListener() {

			@Override
			public void onLogin(LoginRetCode loginRetCode) {
				intent.setClass(activity, MyRemoteService.class);
				// getExtras returns a copy, so the fields added below reach the service only
				// through putExtras; a caller Intent without extras makes bf null.
				Bundle bf = intent.getExtras();
				
				// Both a plain login and a fresh registration count as success; every other return
				// code goes to the failure branch with status 1.
				if (loginRetCode == LoginRetCode.LOGIN_SUCESS || loginRetCode == LoginRetCode.REGISTER_SUCESS) {
					MLog.s("---iTools---login---success");
					ITSAPI.getInstance().showFloatView(activity);
					
					// Session id and user id are read from the singleton once the success code
					// arrives, not from loginRetCode itself.
					String sessionid = ITSAPI.getInstance().getSessionId();
					String uid = ITSAPI.getInstance().getUserId(); 
					
					bf.putString("flag", "gamelogin");//标识
					bf.putString("callBackData", intent.getExtras().getString("callBackData"));//原样返回，标识
					bf.putString("username", uid);
					bf.putString("sessionid", sessionid);
					
					SharedPreferences sp = MyApplication.context.getSharedPreferences("user_info", 0);
					bf.putString("server",sp.getString("accountserver","")+"gameparam=othersdkloginvalid");
					intent.putExtras(bf);
					activity.startService(intent); // 启动后台RemoteService
				}else{
					MLog.s("---iTools---login---fail");
					bf.putString("flag", "login");//标识
					bf.putString("sessionid", "0");//标识
					bf.putString("accountid", "0");//标识
					bf.putString("status", "1");//标识
					bf.putString("custominfo", intent.getExtras().getString("callBackData"));//标识
					intent.putExtras(bf);
					activity.startService(intent); // 启动后台RemoteService
				} 
			}
		});
	}
	
	public static void myOnDestroy() {
		ITSAPI.getInstance().removeFloatView();
	}

	public static void myOnResume(Activity myActivity) {
		ITSAPI.getInstance().onResume(myActivity);
	}

	public static void myOnStop(Activity myActivity) {
		ITSAPI.getInstance().onStop(myActivity);
	}

	public static void paySDK(final Activity activity,final Intent intent,String cpOrderId) {
		MLog.s("---iTools---pay");
		final Bundle bf = intent.getExtras();
		// The amount is parsed as a float, so "6" and "6.00" both give 6.0; a non-numeric value
		// throws before the pay view opens.
		float sum = Float.parseFloat(bf.getString("account"));
		String productName = bf.getString("desc");
		ITSAPI.getInstance().walletPay(activity, productName, cpOrderId, sum, new OnClosePayViewListener() {
			
			@Override
			public void onClose() {
				MLog.s("---iTools---pay---callback---每次关闭支付界面，都会有回调，我怎么判断支付成功?");
				intent.setClass(activity, MyRemoteService.class);
				bf.putString("flag", "sec_confirmation");
				intent.putExtras(bf);
				activity.startService(intent); // 启动后台RemoteService
			}
		});
	}
	
	public static void quit(Activity myActivity){
		MLog.s("---iTools---quit");
		ITSAPI.getInstance().onExit();
	}
}
