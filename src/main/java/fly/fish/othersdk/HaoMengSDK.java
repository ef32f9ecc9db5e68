/*
 * Bridges a host activity to the WdGameSDK singleton for init, login, payment, exit and the
 * floating game bar. Each outcome is reported by starting MyRemoteService with an Intent whose
 * extras carry a "flag" key. Login and pay reuse the caller's Intent: they copy its extras,
 * retarget it at MyRemoteService and add result fields from inside the SDK callbacks. initSDK is
 * the only method that calls initialize and creates the game bar that onPause, onResume and
 * onDestroy later hide, show and destroy.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.weedong.gamesdk.base.WdGameSDK;
import com.weedong.gamesdk.bean.OrderInfo;
import com.weedong.gamesdk.bean.PayInfo;
import com.weedong.gamesdk.bean.UserInfo;
import com.weedong.gamesdk.listener.WdExitListener;
import com.weedong.gamesdk.listener.WdLoginListener;
import com.weedong.gamesdk.listener.WdPayListener;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.asdk.SkipActivity;
import fly.fish.tools.FilesTool;

import org.json.JSONException;
import org.json.JSONObject;

public class HaoMengSDK {
    private static final String appid = "YOUR_APP_ID";
    private static final String appkey = "YOUR_APP_KEY";
	
	public static void initSDK(final Activity act, boolean debug, final CallBackListener callBackListener) {
        // The last argument maps the debug flag to a mode number: true gives 0, false gives 1.
        WdGameSDK.initialize(act, appid, appkey,debug?0:1);
        // Success is reported right after initialize returns and before the game bar exists; it
        // does not wait for any SDK result.
        callBackListener.callback(0, true);
		WdGameSDK.getInstance().createGameBar(act); //创建游戏悬浮菜单
	}

	public static void loginSDK(final Activity act, final Intent paramIntent) {
        // getExtras returns a copy, so edits to bundle reach the service only through the later
        // putExtras calls. A caller Intent without extras leaves bundle null, and the callback
        // then throws.
        final Bundle bundle = paramIntent.getExtras();
        paramIntent.setClass(act, MyRemoteService.class);
		WdGameSDK.getInstance().login(act, new WdLoginListener() {
			
			@Override
			public void onCallBack(int requestCode, UserInfo userInfo) {
				// Only codes 0, 1 and 2 start the service; any other code is dropped and no login
				// result is sent.
				switch (requestCode) {
				case 0:
					Log.i("log", "登录成功...");
					bundle.putString("flag", "gamelogin");//标识
					bundle.putString("username", userInfo.getUid());
					bundle.putString("sessionid", userInfo.getSessionid());
					bundle.putString("callBackData",paramIntent.getExtras().getString("callBackData"));
					SharedPreferences sp = MyApplication.context.getSharedPreferences("user_info", 0);
					// server is the stored accountserver preference with a fixed query appended,
					// e.g. a stored "base/" becomes "base/gameparam=othersdkloginvalid"; an unset
					// preference leaves just the suffix.
					bundle.putString("server",sp.getString("accountserver","")+"gameparam=othersdkloginvalid");
					paramIntent.putExtras(bundle);
					act.startService(paramIntent); //启动后台RemoteService
					break;
				case 1:
					Log.i("log", "登陆失败...");
                    // Failure and cancel send the same payload: flag login, status 1, zeroed
                    // session and account ids, and callBackData echoed as custominfo. The receiver
                    // therefore cannot tell them apart.
                    bundle.putString("flag", "login");//标识
                    bundle.putString("sessionid", "0");//标识
                    bundle.putString("accountid", "0");//标识
                    bundle.putString("status", "1");//标识
                    bundle.putString("custominfo", paramIntent.getExtras().getString("callBackData"));//标识
                    paramIntent.putExtras(bundle);
                    act.startService(paramIntent); //启动后台RemoteService
					break;
				case 2:
					Log.i("log", "登陆取消...");
                    bundle.putString("flag", "login");//标识
                    bundle.putString("sessionid", "0");//标识
                    bundle.putString("accountid", "0");//标识
                    bundle.putString("status", "1");//标识
                    bundle.putString("custominfo", paramIntent.getExtras().getString("callBackData"));//标识
                    paramIntent.putExtras(bundle);
                    act.startService(paramIntent); //启动后台RemoteService
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Sends an extra pay result with status 2 only when the publisher string contains the fixed
	 * marker; otherwise it does nothing. It maps desc to msg, account to sum, callBackData to
	 * custominfo and merchantsOrder to customorderid, the same mapping the pay-failure branch uses
	 * with status 1.
	 */
	private static void myBack(Activity act,Bundle b){
        if(FilesTool.getPublisherStringContent().contains("zgtfn")){
            Intent backIntent = new Intent();
            backIntent.setClass(act, MyRemoteService.class);
            Bundle bundle = new Bundle();
            bundle.putString("flag", "pay");
            bundle.putString("msg", b.getString("desc"));
            bundle.putString("sum", b.getString("account"));
            bundle.putString("chargetype","pay");
            bundle.putString("custominfo", b.getString("callBackData"));
            bundle.putString("customorderid", b.getString("merchantsOrder"));
            bundle.putString("status", "2");
            backIntent.putExtras(bundle);
            act.startService(backIntent);
        }
    }

    public static void onDestroy(Activity act) {
        WdGameSDK.getInstance().destroyGameBar(); //删除悬浮菜单
    }

    public static void onPause(Activity act) {
        WdGameSDK.getInstance().hideGameBar(); //隐藏悬浮菜单
    }

    public static void onQuite(final Activity act) {
        WdGameSDK.getInstance().exit(act, new WdExitListener() {
			
			@Override
			public void onCallBack(int code, String arg1) {
				// Only code 0 finishes the activity; any other code leaves it running.
				if (code == 0) { //退出游戏
					act.finish();
				}
			}
		});
    }

    public static void onResume(Activity act) {
        WdGameSDK.getInstance().showGameBar(); //显示悬浮菜单
    }

    public static void paySDK(final Activity act, Intent paramIntent, String cpOrderId) {
        final Bundle myBundle = paramIntent.getExtras();
        paramIntent.setClass(act, MyRemoteService.class);
        String serverName;
        String serverId = null;
        String playerName;
        String playerId;
        int playerLevel;
        String productName = myBundle.getString("desc");
        // Integer.parseInt throws NumberFormatException for a non-integer amount such as "6.00",
        // ending paySDK before the SDK is called.
        int price = Integer.parseInt(myBundle.getString("account"));
        try{
			// SkipActivity.userInfo must hold JSON with serverId. If parsing fails, the exception
			// is printed, serverId stays null and the payment still goes ahead. A failure on a
			// later field keeps the serverId already read.
			JSONObject obj = new JSONObject(SkipActivity.userInfo);
			serverId = obj.getString("serverId");
			
			playerId = obj.getString("playerId");
			playerName = obj.getString("playerName");
			playerLevel = Integer.parseInt(obj.getString("playerLevel"));
			serverName = obj.getString("serverName");
			
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(cpOrderId); // 设置订单号
        Log.i("log",payInfo.getCpOrderId() + "---");
        payInfo.setCpServerId(serverId); // 设置区服id
        // The amount sent is ten times the parsed value, e.g. account "6" gives 60.
        payInfo.setAmount(price * 10); // 设置金额
        // myBack runs before the payment UI opens, so when the marker is present a status 2 result
        // is sent ahead of any SDK outcome.
        myBack(act,myBundle);
        WdGameSDK.getInstance().payment(act, payInfo, new WdPayListener<OrderInfo>() {

            @Override
            public void onCallBack(int code, OrderInfo orderInfo) {
                // Codes 0 and 3 both forward the original extras with flag sec_confirmation; every
                // other code builds a fresh Intent reporting status 1.
                if (code == 0 ) {
                    Log.i("log", "支付成功");
                    myBundle.putString("flag", "sec_confirmation");
                    paramIntent.putExtras(myBundle);
                    act.startService(paramIntent);
                }else if(code == 3){
                    Log.i("log", "测试环境下，支付成功");
                    myBundle.putString("flag", "sec_confirmation");
                    paramIntent.putExtras(myBundle);
                    act.startService(paramIntent);
                } else { //支付失败
                    Log.i("log", "支付失败");
                    Intent backIntent = new Intent();
                    backIntent.setClass(act, MyRemoteService.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "pay");
                    bundle.putString("msg", myBundle.getString("desc"));
                    bundle.putString("sum", myBundle.getString("account"));
                    bundle.putString("chargetype","pay");
                    bundle.putString("custominfo", myBundle.getString("callBackData"));
                    bundle.putString("customorderid", myBundle.getString("merchantsOrder"));
                    bundle.putString("status", "1");//支付失败
                    backIntent.putExtras(bundle);
                    act.startService(backIntent);
                }

            }
        });
    }
}
