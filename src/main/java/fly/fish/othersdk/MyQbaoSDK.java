/*
 * Bridges the game's login, payment and exit requests to the QbaoSdk library and reports each
 * outcome by starting MyRemoteService with an intent whose extras carry a flag and a status. Login
 * and payment reuse the caller's intent. Its extras are read, extended with result fields and
 * written back before the service starts, so keys such as callBackData, desc, account and
 * merchantsOrder must already be present. Payment builds a query string from the fixed codes
 * below, signs it with the RSA key and hands it to the library. Results arrive later in the
 * library callbacks.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.qbao.sdk.api.QbaoSdk;
import com.sdk.util.RSACoder;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;

import java.net.URLEncoder;

public class MyQbaoSDK {
	
	private static String fareId="YOUR_PAY_CODE";
	private static String appCode="YOUR_APP_CODE";
	/**
	 * Private key passed to RSACoder.sign in paySDK to produce the signCode value appended to the
	 * payment string.
	 */
	public static String rsa_private_key="YOUR_RSA_PRIVATE_KEY";
	
	/**
	 * Initialised when the class is first loaded, so MyApplication.context must already be set by
	 * then. The same user_info store also supplies the login number and the account server
	 * address.
	 */
	private static SharedPreferences pref=MyApplication.context.getSharedPreferences("user_info", 0);
	
	/**
	 * 初始化，直接回调成功<br>
	 * @param mActivity 
	 * @param isTest 
	 * @param listener 
	 */
	public static void initSDK(Activity mActivity, boolean isTest, CallBackListener listener){
		 // No library setup happens here. The caller is told success (code 0) at once, and the
		 // library itself is only initialised inside loginSDK.
		 listener.callback(0, true);
	}
	
	
	/**
	 * 通行证的登录方法<br>
	 * 登录结果：成功、失败、取消
	 */
	public static void loginSDK(Activity act, Intent intent){
		final Bundle bundle=intent.getExtras();
		intent.setClass(act, MyRemoteService.class);
		
		// Login number saved earlier under othersdkextdata1; when nothing was stored, an empty
		// string is passed through as is.
		String loginNo= pref.getString("othersdkextdata1", "");
		Log.i("log", "loginNo:"+loginNo);
        // The library is initialised and the login starts in the same call. Flag 1 means success,
        // 2 failure and 3 cancel; any other flag sends nothing to the service.
        QbaoSdk.initSDK(act, appCode, loginNo, new QbaoSdk.ILoginCallback() {

            @Override
            public void onResult(int flag,String loginName,Object arg2) {
            	Log.i("log", "ogj:" + arg2.toString());
                switch (flag) {
                case 1:
                    Log.i("log","登录成功..."+flag);
                    bundle.putString("flag", "gamelogin");
            		bundle.putString("username", loginName);
            		// Success is reported with flag gamelogin and a fixed session id of "empty",
            		// so only the login name identifies the user.
            		bundle.putString("sessionid", "empty");
            		bundle.putString("callBackData", intent.getExtras().getString("callBackData"));
            		// Appends the query parameter to the stored accountserver value; with nothing
            		// stored, the result is just "gameparam=othersdkloginvalid".
            		String url = MyApplication.context.getSharedPreferences("user_info", 0)
            			.getString("accountserver", "")+"gameparam=othersdkloginvalid";
            		bundle.putString("server", url);
            		// putExtras writes the changed bundle back into the intent before that intent
            		// starts the service.
            		intent.putExtras(bundle);
            		act.startService(intent);
                    break;
                case 2:
                    Log.i("log","登录失败..."+flag);
                    bundle.putString("flag", "login");
            		bundle.putString("sessionid", "0");
            		bundle.putString("accountid", "0");
            		// Failure uses flag login with status 1 and zeroed ids; the cancel branch
            		// below differs only in using status 2.
            		bundle.putString("status", "1");
            		bundle.putString("custominfo", intent.getExtras().getString("callBackData"));
            		intent.putExtras(bundle);
            		act.startService(intent);
                    break;
                case 3:
                    Log.i("log","登录取消..."+flag);
                    bundle.putString("flag", "login");
            		bundle.putString("sessionid", "0");
            		bundle.putString("accountid", "0");
            		bundle.putString("status", "2");
            		bundle.putString("custominfo", intent.getExtras().getString("callBackData"));
            		intent.putExtras(bundle);
            		act.startService(intent);
            		// A cancelled login also closes the activity and ends the whole process right
            		// after notifying the service.
            		act.finish();
            		System.exit(0);
                    break;
                default:
                    break;
                }

            }
        });
	}
	
	/**
	 * 充值<br>
	 * 功能：签名订单信息并出现充值界面
	 * 充值结果：成功、失败、取消
	 */
	public static void paySDK(Activity act, Intent intent, String orderNo, String payNotifyURL){
		final Bundle bundle=intent.getExtras();
		intent.setClass(act, MyRemoteService.class);
		
		Log.i("log","order:"+orderNo);
		// Fields go in the fixed order appCode, orderNo, payCode, payNotifyUrl. Only the notify
		// URL is encoded, so for example "a b&c" becomes "a+b%26c" and an ampersand inside it
		// cannot split the string.
		String info = "appCode=" + appCode +
			      "&orderNo=" + orderNo + 
			      "&payCode=" + fareId 
			      + "&payNotifyUrl=" + URLEncoder.encode(payNotifyURL);
		
		try {
			// The signature covers the bytes of the string built so far and is appended last. If
			// signing throws, the exception is only logged and info is sent on without a signCode.
			info= info + "&signCode=" + RSACoder.sign(info.getBytes(), rsa_private_key);
		} catch (Exception e) {
			Log.i("log","------------");
			e.printStackTrace();
		}
		Log.i("log","info:"+info);
        // resultCode 1 is success and 2 is failure; every other code is treated as a cancel.
        QbaoSdk.pay(act, info, new QbaoSdk.IPayCallback() {

			public void onResult(int resultCode, String resultInfo, Object arg2) {
				switch (resultCode) {
                case 1:
                    Log.i("log", "支付成功..." + resultCode);
                    
                    intent.setClass(act, MyRemoteService.class);
                    
                    // Success only changes the flag to sec_confirmation on the caller's extras, so
                    // all of the original fields reach the service.
                    bundle.putString("flag", "sec_confirmation");
                    intent.putExtras(bundle);
                    act.startService(intent);
                    break;
                case 2:
                    Log.i("log", "支付失败..." + resultCode);
                    
                    // Failure and cancel each start a fresh intent. Its extras map the caller's
                    // desc, account, callBackData and merchantsOrder to msg, sum, custominfo and
                    // customorderid, with status 1 here and 2 in the cancel branch.
                    Intent failedintent=new Intent();
                    failedintent.setClass(act, MyRemoteService.class);
            		Bundle failedbundle=new Bundle();
            		failedbundle.putString("flag", "pay");
            		failedbundle.putString("msg", bundle.getString("desc"));
            		failedbundle.putString("sum", bundle.getString("account"));
            		failedbundle.putString("chargetype", "pay");
            		failedbundle.putString("custominfo", bundle.getString("callBackData"));
            		failedbundle.putString("customorderid", bundle.getString("merchantsOrder"));
            		failedbundle.putString("status", "1");
            		failedintent.putExtras(failedbundle);
            		act.startService(failedintent);
                    break;
                default:
                    Log.i("log", "支付取消..." + resultCode);
                    Intent cancelintent=new Intent();
                    cancelintent.setClass(act, MyRemoteService.class);
            		Bundle cancelbundle=new Bundle();
            		cancelbundle.putString("flag", "pay");
            		cancelbundle.putString("msg", bundle.getString("desc"));
            		cancelbundle.putString("sum", bundle.getString("account"));
            		cancelbundle.putString("chargetype", "pay");
            		cancelbundle.putString("custominfo", bundle.getString("callBackData"));
            		cancelbundle.putString("customorderid", bundle.getString("merchantsOrder"));
            		cancelbundle.putString("status", "2");
            		cancelintent.putExtras(cancelbundle);
            		act.startService(cancelintent);
                    break;
                }

			}
		});
	}
	
	 /**
	  * 退出游戏<br>
	  * 确认退出时结束Activity并退出进程
	  */
	public static void quitSDK(Activity act){
		// Confirming ends the activity and the process. Cancelling leaves the game running and
		// sends nothing to the service.
		QbaoSdk.exit(act, new QbaoSdk.IExitCallback() {
            @Override
            public void onConfirmExit() {
                Log.i("log","成功退出...");
                act.finish();
        		System.exit(0);
            }
            
            @Override
            public void onCancelExit() {
                Log.i("log","取消退出...继续游戏...");
                
            }
        });
	}

}
