/*
 * Connects the game to a third-party platform core, reporting its results back through the app's
 * MyRemoteService and CallBackListener. initSDK creates sdkObj on the UI thread. loginSDK and
 * paySDK store the caller's intent and its extras in static fields, point that intent at
 * MyRemoteService and start the platform's login or payment. The shared callback later fills those
 * stored bundles with a "flag" and the outcome, then starts the service with them. initSDK must
 * run first, and each callback depends on the intent that loginSDK or paySDK stored before it. The
 * lifecycle methods pass Activity events on to the platform once sdkObj exists.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hjr.sdkkit.framework.mw.entity.DataTypes;
import com.hjr.sdkkit.framework.mw.entity.ParamsContainer;
import com.hjr.sdkkit.framework.mw.openapi.HJRSDKKitPlateformCore;
import com.hjr.sdkkit.framework.mw.openapi.callback.HJRSDKKitPlateformCallBack;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.asdk.SkipActivity;
import fly.fish.tools.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class KuaiFaSDK {
	
	private static CallBackListener myback;
	private static HJRSDKKitPlateformCore sdkObj;
	private static Activity act;
	private static Intent loginIntent;
	private static Intent payIntent;
	private static long lastClickTime;
	private static Bundle loginBundle;
	private static Bundle payBundle;
	private static  int money;
	private static  String orderId;

	/**
	 * Every platform result arrives in this single callback object, which reads the static intents
	 * and bundles stored by loginSDK and paySDK rather than taking them as parameters.
	 */
	private static HJRSDKKitPlateformCallBack plateformCallBack = new HJRSDKKitPlateformCallBack() {
		@Override
		public void initCallBack(int initCode, String initMessage) {
			// Platform code 1 becomes listener code 0, and any other code becomes 1; the second
			// argument is true in both cases.
			if (initCode == 1) {
				// 初始化成功
				myback.callback(0, true);
			} else {
				// 初始化失败
				myback.callback(1, true);
			}
		}

		@Override
		public void getOrderResultCallBack(String orderNo, int orderStatusCode,
				String orderMessage) {

		}

		@Override
		public void loginCallBack(String loginType, String usreId,
				String userName, String sessionId, boolean hasLogin,
				int loginStatus, String callbackMessage) {
			// 登录
			if (loginStatus == 1) {
				// 登录成功
				if (hasLogin) {
					// On a successful login with hasLogin set, a "login" message with status "2"
					// and zero ids is sent first. The same bundle is then reused for the
					// "gamelogin" message, so that second message also still carries the status,
					// accountid and custominfo keys.
					loginBundle.putString("flag", "login");
					loginBundle.putString("sessionid","0");
					loginBundle.putString("accountid","0");
					loginBundle.putString("status","2");
					loginBundle.putString("custominfo", loginIntent.getExtras().getString("callBackData"));
					loginIntent.putExtras(loginBundle);
					act.startService(loginIntent);
				} 
				MLog.i("log", "登录成功...");
				loginBundle.putString("flag", "gamelogin");
				loginBundle.putString("username", userName);
				loginBundle.putString("sessionid",sessionId);
				loginBundle.putString("callBackData", loginIntent.getExtras().getString("callBackData"));
				// An absent "accountserver" preference gives an empty prefix, leaving only the
				// "gameparam=othersdkloginvalid" suffix as the server value.
				loginBundle.putString("server", MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "")+"gameparam=othersdkloginvalid");
				
				loginIntent.putExtras(loginBundle);
				act.startService(loginIntent);
				
			} else {
				// Failure is reported only when hasLogin is false, using status "1"; a failure
				// while hasLogin is true sends nothing.
				if(!hasLogin){
					MLog.i("log", "登录失败...");
					loginBundle.putString("flag", "login");
					loginBundle.putString("sessionid","0");
					loginBundle.putString("accountid","0");
					loginBundle.putString("status","1");
					loginBundle.putString("custominfo", loginIntent.getExtras().getString("callBackData"));
					loginIntent.putExtras(loginBundle);
					act.startService(loginIntent);
				}
			}
		}

		@Override
		public void payCallBack(String orderNo, int payResultCode,
				String callbackMessage) {
			// 支付成功
			if (payResultCode == 1) {
				MLog.i("log", "支付成功");

				// 数据统计，付费成功接口
				ParamsContainer paramsContainer = new ParamsContainer();
				// 支付金额
				paramsContainer.putInt("amount", money);
				// 订单号
				paramsContainer.putString("ordernumber", orderId);
				// 商品描述
				paramsContainer.putString("productdesc", "");
				
				// Before confirming, the money and orderId saved by the latest paySDK call are
				// reported to the platform's statistics.
				sdkObj.Collections.onDatas(DataTypes.DATA_PAY, paramsContainer);
				
				payBundle.putString("flag", "sec_confirmation");
				payIntent.putExtras(payBundle);
				act.startService(payIntent);

			} else {
				MLog.i("log", "支付失败");
				// A failed payment builds a new intent instead of reusing payIntent, copying desc,
				// account, callBackData and merchantsOrder from payBundle under the service's own
				// key names, with status "1".
				Intent payFailIntent = new Intent();
				payFailIntent.setClass(act, MyRemoteService.class);
				Bundle bundle = new Bundle();
				bundle.putString("flag", "pay");
				bundle.putString("msg", payBundle.getString("desc"));
				bundle.putString("sum", payBundle.getString("account"));
				bundle.putString("chargetype", "pay");
				bundle.putString("custominfo", payBundle.getString("callBackData"));
				bundle.putString("customorderid", payBundle.getString("merchantsOrder"));
				bundle.putString("status", "1");
				payFailIntent.putExtras(bundle);
				act.startService(payFailIntent);
			}
		}

		@Override
		public void logoutCallBack(int logoutStatus, String callbackMessage) {
			// A successful logout is reported as a "login" message with status "2" and zero ids,
			// the same message the login callback sends when hasLogin is set.
			if (logoutStatus == 1) {
				loginBundle.putString("flag", "login");
				loginBundle.putString("sessionid","0");
				loginBundle.putString("accountid","0");
				loginBundle.putString("status","2");
				loginBundle.putString("custominfo", loginIntent.getExtras().getString("callBackData"));
				loginIntent.putExtras(loginBundle);
				act.startService(loginIntent);
				
			}
		}

		@Override
		public void exitGameCallBack(int exitCode, String callbackMessage) {
			// Exit code 1 finishes the stored activity and then ends the whole process; any other
			// code leaves the game running.
			if (exitCode == 1) {
				// 退出游戏
				act.finish();
				System.exit(0);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}

		@Override
		public void pushReceiveCallBack(int initCode, String initMessage) {

		}
	};

	/**
	 * The listener and activity are stored at once, but sdkObj is assigned only after the posted
	 * runnable runs, so it is null until then.
	 */
	public static void initSDK(final Activity act,boolean isTestMode, CallBackListener back) {
		myback = back;
		KuaiFaSDK.act = act;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 初始化
				sdkObj = HJRSDKKitPlateformCore.initHJRPlateform(act, plateformCallBack);
			}
		});
	}

	/**
	 * A call is rejected when it comes less than 500 ms after the last accepted call, and
	 * lastClickTime moves only on accepted calls. For example, a call accepted at 1000 rejects one
	 * at 1300 (gap 300) but accepts one at 1600 (gap 600). A gap of zero or less is accepted.
	 * Login and payment share this timer.
	 */
	private static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 500 ) {//判断两次点击间隔
            return true;
        }
        lastClickTime = time;
        return false;
    }
	
	public static void loginSDK(final Activity activity,final Intent mIntent) {
		//不快速点两次
		if (!isFastDoubleClick() ) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// loginBundle is the intent's own extras, and the same intent is redirected to
					// MyRemoteService so the login callbacks can start the service with it.
					loginBundle = mIntent.getExtras();
					mIntent.setClass(activity, MyRemoteService.class);
					
					act = activity;
					loginIntent = mIntent;
					
					// The result arrives later through loginCallBack.
					sdkObj.User.login(activity);//登录
				}
			});

		}
	}

	public static void paySDK(final Activity act,final Intent intent, final String order) {
		//不快速点两次
		if (!isFastDoubleClick() ) {
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					payBundle = intent.getExtras();
					intent.setClass(act, MyRemoteService.class);

					payIntent = intent;
					
					String subject = payBundle.getString("desc");
					// "account" must be a decimal integer string; "600" gives an amount of 600,
					// while a non-numeric value throws inside this runnable and no payment starts.
					int price = Integer.parseInt(payBundle.getString("account"));
					money = price;
					orderId = order;
					
					// 角色信息只解析，结果未使用
					try {
							
							try {
								
								// A failure while reading SkipActivity.userInfo is only logged and
								// does not stop the payment.
								JSONObject  jobj = new  JSONObject(SkipActivity.userInfo);
								jobj.getString("serverId");
								jobj.getString("playerId");
								jobj.getString("playerName");
								Integer.parseInt(jobj.getString("playerLevel"));
								jobj.getString("serverName");
								
							} catch (JSONException e) {
								
								e.printStackTrace();
							}

					} catch (Exception e2) {
						e2.printStackTrace();
					} 
					// The price is sent as both the amount and the product id, and the order
					// argument is used as the merchant order id.
					ParamsContainer paramsContainer = new ParamsContainer();
					// 支付金额
					paramsContainer.putInt("amount", price);
					// 商品数量
					paramsContainer.putInt("product_num", 1);
					// 商户的订单ID
					paramsContainer.putString("appOrderId", order);
					// 商品ID
					paramsContainer.putInt("productid", price);
					// 商品名称
					paramsContainer.putString("productName", subject);
					// 商品描述
					paramsContainer.putString("productdesc", subject);
					//透传信息
					paramsContainer.putString("extInfo", "");

					// 调用sdk的支付接口
					sdkObj.Pay.pay(paramsContainer);
				}
			});
		}
	}

	public static void quiteSDK(final Activity activity) {
		// The outcome is delivered to exitGameCallBack.
		sdkObj.Base.exitGame(activity);
	}
	/**
	 * 上报角色信息
	 * @param json
	 */
	public static void upLoadInfo(String json){
		String serverName,playerId,playerName,sceneValue,roleLevel;
		// Each field keeps its default (null or 0) if parsing stops before reaching it, and fields
		// read before the failing key keep their values.
		serverName = playerId = playerName = sceneValue = null;
		int serverId = 0;
		int playerLevel = 0;
		
		try {
					JSONObject jobj = new JSONObject(json);
					serverId = Integer.parseInt(jobj.getString("serverId"));
					serverName = jobj.getString("serverName");
					playerId = jobj.getString("playerId");
					playerName = jobj.getString("playerName");
					roleLevel = jobj.getString("playerLevel");
					playerLevel = Integer.parseInt(roleLevel);
					sceneValue = jobj.getString("sceneValue");
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}


		// A missing or "0" sceneValue is reported as entering the game, "1" as role creation and
		// "2" as a level-up; any other value reports nothing.
		if(sceneValue==null||"0".equals(sceneValue)){
			ParamsContainer paramsContainer = new ParamsContainer();
			paramsContainer.putString("role_id", playerId);
			paramsContainer.putString("role_name", playerName);
			paramsContainer.putInt("role_level", playerLevel);
			paramsContainer.putString("serverno", serverId+"");
			paramsContainer.putString("role_server_name", serverName);
			// Both role timestamps are sent as 0.
			paramsContainer.put("role_createtime", 0L);
			paramsContainer.put("role_upgradetime", 0L);
			sdkObj.Collections.onDatas(DataTypes.DATA_ENTER_GAME, paramsContainer);
		}
		

		if("1".equals(sceneValue)){
			ParamsContainer paramsContainer = new ParamsContainer();
			paramsContainer.putString("role_id", playerId);
			paramsContainer.putString("role_name", playerName);
			paramsContainer.putString("serverno", serverId+"");
			paramsContainer.putString("role_server_name", serverName);
			sdkObj.Collections.onDatas(DataTypes.DATA_CREATE_ROLE, paramsContainer);
			
		}
		
		
		if("2".equals(sceneValue)){
			ParamsContainer paramsContainer = new ParamsContainer();
			// Here the level is sent as a string, while the enter-game report sends it as an int.
			paramsContainer.putString("role_level", playerLevel+"");
			paramsContainer.put("role_createtime", 0L);
			paramsContainer.put("role_upgradetime", 0L);
			sdkObj.Collections.onDatas(DataTypes.DATA_ROLE_UPGRADE, paramsContainer);
		}
	}
	
//===============快发的生命周期===============

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each lifecycle method forwards only while sdkObj is non-null, so events before initSDK's
		// runnable has run are dropped.
		if(sdkObj!=null){
			sdkObj.LifeCycle.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		if(sdkObj!=null){
			sdkObj.LifeCycle.onConfigurationChanged(newConfig);
			}
	}

	public static void onDestroy() {
		if(sdkObj!=null){
			sdkObj.LifeCycle.onDestroy();
		}
	}

	public static void onNewIntent(Intent intent) {
		if(sdkObj!=null){
			sdkObj.LifeCycle.onNewIntent(intent);
		}
	}

	public static void onPause() {
		if(sdkObj!=null){
			sdkObj.LifeCycle.onPause();
		}
	}

	public static void onResume() {
		if(sdkObj!=null){
			sdkObj.LifeCycle.onResume();
		}
	}

	public static void onSaveInstanceState(Bundle outState) {
		if(sdkObj!=null){
			sdkObj.LifeCycle.onSaveInstanceState(outState);
		}
	}

	public static void onStop() {
		if(sdkObj!=null){
			sdkObj.LifeCycle.onStop();
		}
	}
}
