/*
 * Wraps a platform SDK for init, login, payment, role reporting and exit, and forwards login and
 * payment results to MyRemoteService through intent extras. The PPSPlatform instance is set only
 * in initSDK, so every other method needs initSDK to have run first. loginSDK remembers the
 * activity, and othOutInGame stores the server and role ids taken from a JSON string. pay and
 * sendData read that shared static state, so role data should be reported before a payment.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pps.sdk.platform.PPSGamePlatformInitListener;
import com.pps.sdk.platform.PPSPlatform;
import com.pps.sdk.platform.PPSPlatformListener;
import com.pps.sdk.platform.PPSUser;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PPSGameSDK {
	
	private static PPSPlatform ppsPlatform;
	/**
	 * Set by othOutInGame, and prefixed with ppsmobile_s whenever it is sent to the platform.
	 */
	private static String serverId;
	private static String roleId;
	/**
	 * Activity from the most recent loginSDK call, used when othOutInGame reports entering the
	 * game.
	 */
	private static Activity mActivity;
	
	
	/**
	 * 初始化的封装类
	 * @param mActivity 
	 * @param isTest 
	 * @param mcallback 
	 */
	public static void initSDK(final Activity mActivity, boolean isTest, final CallBackListener mcallback) {
		MLog.s("pps sdk 初始化调用");
		ppsPlatform =  PPSPlatform.getInstance();
		
		ppsPlatform.initPlatform(mActivity, "YOUR_PPS_APP_ID", new PPSGamePlatformInitListener() {
			
			@Override
			public void onSuccess() {
				MLog.s("pps sdk 初始化成功");
				// Success reports code 0 and failure code 1; both pass true as the second
				// argument.
				mcallback.callback(0, true);
			}
			
			@Override
			public void onFail(String arg0) {
				MLog.s("pps sdk 初始化失败");
				mcallback.callback(1, true);
			}
		});
		
	}
	
	/**
	 * 登陆程序集的封装类
	 * @param activity 
	 * @param intent 
	 */
	public static void loginSDK(final Activity activity, final Intent intent) {
		mActivity = activity;
		ppsPlatform.ppsLogin(activity,new PPSPlatformListener(){
			
			public void loginResult(int result, PPSUser user) {
				super.loginResult(result, user);
				intent.setClass(activity, MyRemoteService.class);
				// Success needs result 1 and a non-null user; any other combination falls to the
				// failure branch.
				if (result == 1&&user!=null) {
                    MLog.s("login success...");
                    
                    ppsPlatform.initSliderBar(activity);
                    String uid = user.uid;
                    String nickName = user.nickName;
                    String sign = user.sign;
                    
                    MLog.s("登录用户的信息:"+uid+","+nickName+","+sign);
                    
                    Bundle bundle=intent.getExtras();
                    bundle.putString("flag", "gamelogin");
            		// The uid goes out as username and the nickname as sessionid. The caller's
            		// callBackData goes as custominfo, along with the login check URL built from
            		// the stored accountserver.
            		bundle.putString("username", uid);
            		bundle.putString("sessionid", nickName);
            		String url = MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "")
							+"gameparam=othersdkloginvalid";
            		bundle.putString("custominfo", intent.getExtras().getString("callBackData"));
            		bundle.putString("server", url);
            		intent.putExtras(bundle);
            		activity.startService(intent);
                } else{
                	
                	MLog.s("login fail...");
                    
                	Bundle bundle=intent.getExtras();
                    bundle.putString("flag", "login");
            		bundle.putString("accountid", "0");
            		bundle.putString("sessionid", "0");
            		// Failure carries flag login, zeroed ids and status 1; unlike success, it sets
            		// no custominfo.
            		bundle.putString("status", "1");
            		intent.putExtras(bundle);
            		activity.startService(intent);
                }
			
			}
			
			public void logout() {
				super.logout();
			}
			
			public void leavePlatform() {
				super.leavePlatform();
			}
		});
	}
	
	/**
	 * 支付程序集的封装类
	 * @param activity 
	 * @param intent 
	 * @param callbackInfo 
	 */
	public static void pay(final Activity activity, final Intent intent, String callbackInfo) {
		String account = intent.getExtras().getString("account");
		// The amount is the integer part of the account extra, so "6.50" becomes 6. A missing
		// account, or an integer part that does not parse, throws before the platform is called.
		int amount = Integer.parseInt(formatAccount(account));  
		MLog.s("支付的金额:"+amount);
		// Uses the roleId and serverId from the last othOutInGame call.
		ppsPlatform.ppsPayment(activity,amount, roleId, "ppsmobile_s"+serverId, callbackInfo,new PPSPlatformListener(){
			
			public void leavePlatform() {
				super.leavePlatform();
			}
			
			public void paymentResult(int result) {
				super.paymentResult(result);
				// result 为2时表示支付成功
				if (result == 2) {
					MLog.s("支付成功");
					intent.setClass(activity, MyRemoteService.class);
					// The new bundle holds only the flag. putExtras adds it to the intent's
					// existing extras, so the caller's fields still reach the service.
					Bundle bundle=new Bundle();
					bundle.putString("flag", "sec_confirmation");
					intent.putExtras(bundle);
					activity.startService(intent);
				}else{
					// Any result other than 2 is only logged; no failure is sent to the service.
					MLog.s("支付失败");
					
				}
				
			}
		});
	}
	
	/**
	 * 解析角色信息并上报进入游戏
	 * @param infoJson JSON格式的字符串
	 * 
	 */
	public static void othOutInGame(String infoJson) {
		try {
			JSONObject json =new JSONObject(infoJson);
			 // serverId is stored before playerId is read. JSON without a playerId therefore
			 // updates serverId, leaves roleId as it was and skips the enter-game report by
			 // jumping to the catch.
			 serverId = json.getString("serverId")+"";
			 roleId = json.getString("playerId")+"";
			 MLog.s("获取角色信息:"+serverId+","+roleId);
			 sendData(mActivity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 创建角色上报
	 * @param activity 
	 * @param serverId 区服ID
	 */
	public static void createRole(Activity activity,String serverId) {
		MLog.s("---创建游戏上报---");
		// Uses the serverId argument, not the field stored by othOutInGame.
		ppsPlatform.createRole(activity, "ppsmobile_s"+serverId);
	}
	
	
	/**
	 * 退出游戏的封装类
	 * @param activity 
	 */
	public static void  myExit(final Activity activity) {
		ppsPlatform.ppsLogout(activity,new PPSPlatformListener(){
			
			// The process ends only when the platform reports a logout; leavePlatform does nothing
			// extra.
			public void logout() {
				super.logout();
				activity.finish();
        		System.exit(0);
			}
			
			public void leavePlatform() {
				super.leavePlatform();
			}
		});
	}
	private static void sendData(final Activity activity) {
		ppsPlatform.enterGame(activity, "ppsmobile_s"+serverId);
	}

	 /**
	  * Cuts at the first dot without rounding, so "9.99" gives "9" and "12" stays "12".
	  */
	 private static String formatAccount(String account){
		String result = "";
		if (account.contains(".")) {
			result = account.substring(0, account.indexOf("."));
		}else{
			result = account;
		}
		return result;
	}

}
