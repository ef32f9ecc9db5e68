/*
 * Bridges the host game to the BaoFeng game SDK. It sets the platform up, runs its login and
 * payment flows, and reports login results and payment success by starting MyRemoteService with an
 * intent whose flag extra names the outcome. loginSDK stores the activity in mActivity. outInGame
 * stores serverId and roleId from a JSON report, then reports entering the game through that
 * stored activity. paySDK later hands the stored serverId to the platform pay call, so the shared
 * state expects login, then outInGame, then pay. The floating ball follows the activity lifecycle
 * through onResume, onStop and onDestroy.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baofeng.game.sdk.BallServiceManager;
import com.baofeng.game.sdk.CXPlatform;
import com.baofeng.game.sdk.bean.CxUserInfo;
import com.baofeng.game.sdk.listener.CxCallBack;

import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 暴风游戏中心
 */
public class BaoFengSDK {
	/**
	 * Set only by outInGame and read by paySDK and enterGame, so it is null until the first
	 * outInGame call.
	 */
	private static String serverId;
	/**
	 * Player id from the last outInGame report, passed to the platform as the role id when
	 * entering the game.
	 */
	private static String roleId;
    /**
     * Activity from the latest loginSDK call; outInGame passes it to enterGame, so an outInGame
     * before any login passes null.
     */
    private static Activity mActivity;
    //sdk初始化
    public static void initSDK(Activity activity){
    	MLog.s("---init BFSDK---");
    	int result=CXPlatform.getInstance().initSDK(activity,"YOUR_GAME_ID");
    	// These three settings are applied whatever the init result is; the result is then only
    	// logged, with codes 7, 8 and 9 getting their own messages and any other value logged as
    	// success.
    	CXPlatform.getInstance().setCanGuestLogin(activity,false); // 设置是否可以游客登录
    	CXPlatform.getInstance().setCanAutoLogin(activity,false); // 设置是否自动登录
    	CXPlatform.getInstance().setUserCenterCanWord(activity,true); // 设置注销后显示登录界面
    	if (result == 7)
    		MLog.s("---init BFSDK--- gameid为空");
    	else if (result == 8)
    		MLog.s("---init BFSDK--- 渠道id为空");
    	else if (result == 9)
    		MLog.s("---init BFSDK--- sdk未初始化");
    	else
    		MLog.s("---init BFSDK--- sdk初始化成功");
    }
	
    //sdk登录
    public static void loginSDK(final Activity activity,final Intent intent){
    	 MLog.s("---login BFSDK---");
    	 mActivity = activity;
    	 // Set before the login call so that both callbacks start MyRemoteService with the
    	 // caller's own intent.
    	 intent.setClass(activity, MyRemoteService.class);
    	 CXPlatform.getInstance().login(activity,new CxCallBack() {
			@Override
			public void loginError(int errorCode, String errorMessage) {
				super.loginError(errorCode, errorMessage);
				MLog.s("---login BFSDK---登录失败,errorMessage:"+errorMessage);
				// This reuses the caller's extras, so any keys the caller put there travel along.
				// Account id and sessionid of "0" with status "1" mark a failed login.
				Bundle bundle = intent.getExtras();
				bundle.putString("flag", "login");
		    	bundle.putString("accountid", "0");
		    	bundle.putString("sessionid", "0");
		    	bundle.putString("status","1");
		    	intent.putExtras(bundle);
		    	activity.startService(intent);
			}
			@Override
			public void loginSuccess(CxUserInfo userInfo) {
				super.loginSuccess(userInfo);
				MLog.s("---login BFSDK---登录成功");
				// The numeric user id becomes the username string, e.g. 1234 gives "1234"; the
				// platform token is sent as the session id.
				String user = userInfo.getUser_id()+"";
        		String sessionid = userInfo.getToken();
				Bundle bundle = intent.getExtras();
			   	bundle.putString("flag", "gamelogin");
			   	bundle.putString("username", user);
			   	bundle.putString("sessionid", sessionid);
			   	bundle.putString("custominfo",intent.getExtras().getString("callBackData"));
	    		SharedPreferences sp = MyApplication.context.getSharedPreferences("user_info",0);
	    		String server  = sp.getString("accountserver", "");
            	// The stored account server gets the fixed suffix appended; when nothing is stored
            	// the server extra is just "gameparam=othersdkloginvalid".
            	bundle.putString("server", server+"gameparam=othersdkloginvalid");
			   	intent.putExtras(bundle);
			   	activity.startService(intent);
			}
		});
    }
 
    //pay sdk
    public static void paySDK(final Activity activity,final Intent intent,String callBackData){
    	MLog.s("---pay BFSDK---");
    	Bundle bundle = intent.getExtras();
    	String itemname = bundle.getString("desc");
    	String price = bundle.getString("account");
    	// formatAccount cuts the decimal part before parsing, so an account of "6.50" charges 6.0;
    	// a null account throws NullPointerException inside formatAccount.
    	float mmoney = Float.parseFloat(formatAccount(price));
    	// Cancel and error only log, so MyRemoteService hears only about a successful payment.
    	CXPlatform.getInstance().pay(activity, serverId, itemname, mmoney, callBackData, new CxCallBack() {
				@Override
				public void paymentCancel() {
					super.paymentCancel();
					MLog.s("---pay BFSDK---取消成功");
				}

				@Override
				public void paymentError(String errorString) {
					super.paymentError(errorString);
					MLog.s("---pay BFSDK---支付失败,errorString:"+errorString);
				}

				@Override
				public void paymentScuess() {
					super.paymentScuess();
					MLog.s("---pay BFSDK---支付成功");
					intent.setClass(activity,
	        				MyRemoteService.class);
				   	Bundle bundle = new Bundle();
				   	bundle.putString("flag", "sec_confirmation");
				   	// putExtras merges this one-key bundle into the intent's existing extras, so
				   	// the service gets the caller's extras back with flag set to sec_confirmation.
				   	intent.putExtras(bundle);
				    activity.startService(intent);
				}
			});
    }

    /**销毁悬浮球*/
    public static void onDestroy(Activity activity) {
    	BallServiceManager.destoryBall(activity);
    }

    public static void onResume(Activity activity) {
    	BallServiceManager.showBall(activity);
    }

    public static void onStop(Activity activity) {
    	BallServiceManager.hideBall(activity);
    }
    
    //上报游戏内数据
    public static void outInGame(String jsonParam){
    	MLog.s("---outInGame BFSDK---");
    	try {
			JSONObject jso = new JSONObject(jsonParam);
			// A missing serverId or playerId throws JSONException, caught below, so enterGame is
			// skipped; if only playerId is missing, serverId already holds the new value.
			serverId = jso.getString("serverId");
			roleId = jso.getString("playerId");
			MLog.s("---outInGame BFSDK--- serverId,roleId:"+serverId+","+roleId);
			enterGame(mActivity);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
    
    //上报角色创建数据
    public static void createRole(Activity activity,String role,int serverId2){
    	 MLog.s("---角色创建上报---");
    	 // serverId2 is passed as given and does not touch the stored serverId.
    	 CXPlatform.getInstance().createRole(activity, role, serverId2);
    }
    
    //进入游戏，上报用户数据
    private static void enterGame(Activity activity){
    	MLog.s("---进入游戏上报---");
    	// serverId must be a decimal integer string, e.g. "12" gives 12; "s12" throws
    	// NumberFormatException, which the JSONException catch in outInGame does not catch.
    	int serverid = Integer.parseInt(serverId);
    	CXPlatform.getInstance().enterGame(activity, roleId, serverid);
    }
    
    private static String formatAccount(String str){
    	// Keeps only the text before the first dot: "30.00" gives "30", "30" comes back unchanged,
    	// and ".5" gives an empty string that Float.parseFloat rejects.
    	if(str.contains(".")){
    		str = str.substring(0,str.indexOf("."));
    	}
    	return str;
    }

}
