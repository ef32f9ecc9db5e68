/*
 * Connects the game to the YLGameSDK login, registration, payment and exit calls and passes the
 * results to MyRemoteService. Three static fields carry state between calls. Login or registration
 * stores the user name, myOutInGame stores the server id and player name, and paySDK puts all
 * three on the order, so those calls should run before a payment or nulls are sent. initSDK does
 * no SDK work and reports success at once. Results go out as flag "gamelogin" for login or
 * registration, "login" with status 1 for a cancelled login, and "sec_confirmation" for a
 * successful payment.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.yx19196.bean.OrderInfoVo;
import com.yx19196.callback.IExitDispatcherCallback;
import com.yx19196.callback.ILoginDispatcherCallback;
import com.yx19196.callback.IPaymentCallback;
import com.yx19196.callback.IRegisterDispatcherCallback;
import com.yx19196.utils.YLGameSDK;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.tools.MLog;

import org.json.JSONException;
import org.json.JSONObject;

//游龙
public class YLongSDK {

    //用户唯一的标识
    private static String mUserName;
    /**
     * Server number and role name from the last successful myOutInGame call. Each stays null until
     * that call sets it.
     */
    private static String serverId;
    private static String playerName;

    //过滤参数
    private static String formatAccount(String account){
        // Keeps the text before the first dot, so "30.00" becomes "30". A string without a dot is
        // returned as it is, and null throws NullPointerException.
        if(account.contains("."))
            return account.substring(0, account.indexOf("."));
        return account;
    }
    /**
     * 初始化SDK
     *
     * @param activity
     * @param debugSDK
     * @param callback
     */
    public static void initSDK(final Activity activity, boolean debugSDK,
                                final CallBackListener callback) {
        MLog.s("---youlong---init");
        // Reports success (code 0) immediately, and no SDK initialisation happens here.
        callback.callback(0,true);
    }
    /**调用登录*/
    public static void loginSDK(final Activity activity,final Intent intent) {
        MLog.s("---youlong---login");
        YLGameSDK.login(activity, new ILoginDispatcherCallback()
                {
                    @Override
                    public void onFinished(Context arg0, Intent resultIntent)
                    {
                        MLog.s("---youlong---login---callback");
                        // A null or empty state is ignored and the service is not started. States
                        // other than success and cancel are ignored as well.
                        String state = resultIntent.getStringExtra("state");
                        if (!TextUtils.isEmpty(state))
                        {
                            intent.setClass(activity, MyRemoteService.class);
                            Bundle bundle = intent.getExtras();
                            if (state.equals("success"))
                            {
                                MLog.s("---youlong---login---callback---success");
                                String userName = resultIntent.getStringExtra("userName");
                                String token = resultIntent.getStringExtra("token");
                                // Stored so that a later paySDK can put this user name on the
                                // order.
                                mUserName=userName;
                                bundle.putString("flag", "gamelogin");
                                bundle.putString("username", userName);
                                bundle.putString("sessionid", token);
                                bundle.putString("callBackData", intent.getExtras()
                                        .getString("callBackData"));
                                // The login check URL is the saved accountserver value plus
                                // gameparam=othersdkloginvalid. An empty string stands in for
                                // accountserver if nothing was saved.
                                bundle.putString("server", MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "") + "gameparam=othersdkloginvalid");
                                intent.putExtras(bundle);
                                activity.startService(intent);
                            }
                            else if (state.equals("cancel"))
                            {
                                MLog.s("---youlong---login---callback---cancel");
                                // A cancel is reported like a failed login: session and account 0
                                // and status 1, with the caller's callBackData returned as
                                // custominfo.
                                bundle.putString("flag", "login");
                                bundle.putString("sessionid", "0");
                                bundle.putString("accountid", "0");
                                bundle.putString("status", "1");
                                bundle.putString("custominfo", intent.getExtras().getString(
                                        "callBackData"));
                                intent.putExtras(bundle);
                                activity.startService(intent);
                            }
                        }
                    }

                }, new IRegisterDispatcherCallback() {

                    @Override
                    public void onFinished(Context arg0, Intent resultIntent) {
                        MLog.s("---youlong---registered---callback");
                        // 返回的是userName，token值
                        String userName = resultIntent.getStringExtra("userName");
                        String token = resultIntent.getStringExtra("token");

                        mUserName=userName;
                        // Registration builds a fresh Intent and Bundle instead of reusing the
                        // caller's. Only these extras reach the service, and callBackData is sent
                        // empty.
                        Intent mIntent=new Intent();
                        mIntent.setClass(activity, MyRemoteService.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "gamelogin");
                        bundle.putString("username", userName);
                        bundle.putString("sessionid", token);
                        bundle.putString("callBackData", "");
                        bundle.putString("server", MyApplication.context.getSharedPreferences("user_info", 0).getString("accountserver", "") + "gameparam=othersdkloginvalid");
                        mIntent.putExtras(bundle);
                        activity.startService(mIntent);
                    }
                });
    }



    /**退出游戏*/
    public static void quit(final Activity activity){
        MLog.s("---youlong---quit");
        // The exit callback only logs the exit extra, and the activity is not finished here.
        YLGameSDK.exit(activity, new IExitDispatcherCallback() {

            @Override
            public void onExit(Context context, Intent intent) {
                Log.i("退出结果",
                        intent.getStringExtra("exit"));
            }
        });
    }

    /**
     * 支付
     *
     * @param activity
     */
    public static void paySDK(final Activity activity,final Intent intent,String orderId) {
        MLog.s("---youlong---pay");
        Bundle mbundle=intent.getExtras();
        String desc=mbundle.getString("desc");
        // The amount is cut to whole units, so "6.00" becomes "6".
        final String account=formatAccount(mbundle.getString("account"));
        // 监听订单是否支付成功
        OrderInfoVo orderInfoVo = new OrderInfoVo();
        //用户账号
        orderInfoVo.setUserName(mUserName);
        //平台方服务器编号
        orderInfoVo.setServerNum(serverId);
        //游戏角色
        orderInfoVo.setPlayerName(playerName);
        //支付金额
        orderInfoVo.setAmount(account);
        //应用方自定义信息(原样返回)
        orderInfoVo.setExtra(orderId);
        //订单ID
        orderInfoVo.setOrder(orderId);
        // 充值的道具名称
        orderInfoVo.setProductName(desc);
        // 进行支付
        YLGameSDK.performPay(activity, orderInfoVo, new IPaymentCallback() {

            @Override
            public void onPaymentFinished(String orderInfo) {
                MLog.s("---youlong---pay---callback");
                JSONObject obj;
                try {
                    obj = new JSONObject(orderInfo);
                    // err_code "1" means success, "0" failure and "-1" cancel, and only success
                    // starts the service. A missing err_code or malformed JSON lands in the catch
                    // block and is only printed.
                    String errCode = obj.getString("err_code");
                    if ("1".equals(errCode)) {
                        MLog.s("---youlong---pay---callback---success");
                        // The intent is pointed at MyRemoteService only in this branch, since
                        // paySDK did not set its class before calling pay.
                        intent.setClass(activity, MyRemoteService.class);
                        Bundle bundle=intent.getExtras();
                        bundle.putString("flag", "sec_confirmation");
                        intent.putExtras(bundle);
                        activity.startService(intent);
                    } else if ("0".equals(errCode)) {
                        MLog.s("---youlong---pay---callback---fail");
                        // 支付失败
                    } else if ("-1".equals(errCode)) {
                        MLog.s("---youlong---pay---callback---cancel");
                        // 支付取消
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 游戏角色信息
     *  {
    "serverId": "ser_xxx_createrole",
    "playerName": "xxx",
    }
     * @param roleInfo
     */
    public static void myOutInGame(String roleInfo) {
        MLog.s("---youkong---getGameInfo");
        try {
            // Expects JSON with serverId and playerName, so {"serverId":"s1","playerName":"p1"}
            // sets both fields. If playerName is missing, serverId has already been updated when
            // the exception is caught, and playerName keeps its old value.
            JSONObject jobj = new JSONObject(roleInfo);
            serverId=jobj.getString("serverId");
            playerName=jobj.getString("playerName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
