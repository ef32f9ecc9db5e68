/*
 * Connects the game platform's login, payment, role reporting and lifecycle events to PPayCenter,
 * and reports results by starting MyRemoteService with an intent whose extras carry a "flag" key
 * and result fields. Login is two-step: loginSDK stores the activity, the intent (retargeted at
 * MyRemoteService) and its extras in static fields, then posts message 1 to the handler, whose
 * login() callback writes into that same stored bundle and intent. A successful login saves
 * openUid, which paySDK and quitSDK later pass to PPayCenter, so they see 0 until a login has
 * succeeded. paySDK and upLoadInfo both read role data from a JSON string with serverId, playerId,
 * playerName and playerLevel keys.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.papa91.pay.callback.PPLoginCallBack;
import com.papa91.pay.callback.PPayCallback;
import com.papa91.pay.callback.PpaLogoutCallback;
import com.papa91.pay.pa.business.LoginResult;
import com.papa91.pay.pa.business.PPayCenter;
import com.papa91.pay.pa.business.PaayArg;
import com.papa91.pay.pa.dto.LogoutResult;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.asdk.SkipActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PaPaGameSDK {
    /**
     * Never reassigned, so every pay, createRole and enterGame call sends district 0.
     */
    private static int district = 0;
    /**
     * Set only on login result 1001; stays 0 until then and keeps the last value across later
     * logins.
     */
    private static int openUid;
    /**
     * act, intent and bundle are written by loginSDK and read later by the login callback, so a
     * second loginSDK before the first callback makes that callback report through the newer
     * intent.
     */
    private static Activity act;
    private static Intent intent;
    private static Bundle bundle;

    /**
     * 初始化SDK，完成后回调 listener.callback(0, true)
     */
    public static void initSDK(Activity act, boolean orientatiion, CallBackListener listener) {
        // The listener is told success right after init returns, with no check of any result.
        PPayCenter.init(act);
        listener.callback(0,true);
    }

    /**
     * 登陆操作
     */
    private static void login() {
        PPayCenter.login(act, new PPLoginCallBack() {
            @Override
            public void onLoginFinish(LoginResult result) {
                // Codes 1000, 8888 and any unlisted code report a failed login, as 1002 does.
                switch (result.getCode()) {
                    case 1000:
                        Log.i("log", "没找到appid");
                        loginFail();
                        break;
                    case 8888:
                        Log.i("log", "没有调用 PPayCenter.init(activity)");
                        loginFail();
                        break;
                    case 1001:
                        Log.i("log", "登录成功...");
                        // 获得登录帐号id
                        openUid = result.getOpenUid();
                        bundle.putString("flag", "gamelogin");
                        bundle.putString("username", openUid + "");
                        bundle.putString("sessionid", result.getToken());
                        // This is the same key that loginFail sends as "custominfo"; success sends
                        // it as "callBackData".
                        bundle.putString("callBackData", intent.getExtras().getString("callBackData"));
                        // With no "accountserver" preference the value is just
                        // "gameparam=othersdkloginvalid"; with "abc?" it becomes
                        // "abc?gameparam=othersdkloginvalid".
                        bundle.putString("server", MyApplication.context.getSharedPreferences(
                                        "user_info", Context.MODE_PRIVATE)
                                .getString("accountserver", "") + "gameparam=othersdkloginvalid");
                        // putExtras merges into the intent's existing extras, and startService
                        // reaches MyRemoteService because loginSDK already set the class.
                        intent.putExtras(bundle);
                        act.startService(intent);
                        break;
                    case 1002:
                        Log.i("log", "登录失败..." + result.getMessage());
                        loginFail();
                        break;
                    case 1003:
                        Log.i("log", "登录取消...");
                        loginFail();
                        break;
                    default:
                        loginFail();
                        break;
                }
            }
        });
    }

    /**
     * 登录失败或取消：通知服务 flag "login"、ids "0"、status "1"
     */
    private static void loginFail() {
        // Keys from the incoming extras remain in this bundle, so the service receives them
        // alongside these failure fields.
        bundle.putString("flag", "login");
        bundle.putString("sessionid", "0");
        bundle.putString("accountid", "0");
        bundle.putString("status", "1");
        bundle.putString("custominfo", intent.getExtras().getString("callBackData"));
        intent.putExtras(bundle);
        act.startService(intent);
    }

    /**
     * 登陆操作
     */
    public static void loginSDK(Activity act, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The intent must be retargeted before it is stored, because both login outcomes start it
        // as a service without setting the class again.
        intent.setClass(act, MyRemoteService.class);
        PaPaGameSDK.act = act;
        PaPaGameSDK.intent = intent;
        PaPaGameSDK.bundle = bundle;
        // The fields above must be set before this message is sent, since login() and its callback
        // read them.
        handler.sendEmptyMessage(1);
    }

    /**
     * 通过handler调用登录
     */
    private static Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Only what == 1 starts a login; any other message is ignored.
                case 1:
                    login();
                    break;
            }
        };
    };

    /**
     * 充值操作
     */
    public static void paySDK(Activity act, Intent intent, String uuid, String notifyUrl) {
        Bundle bundle = intent.getExtras();
        intent.setClass(act, MyRemoteService.class);
        String app_name = bundle.getString("gamename");
        Log.i("log", app_name);
        String productName = bundle.getString("desc");
        // "account" must be integer text such as "600"; "6.00" or a missing key throws
        // NumberFormatException out of paySDK before anything is reported.
        int amount = Integer.parseInt(bundle.getString("account"));
        // Role data comes from the static SkipActivity.userInfo, not from this intent.
        String userInfo = SkipActivity.userInfo;
        String server = null;
        String playerid = null;
        String playername = null;
        // JSON errors are only printed. Without a numeric serverId the pay is reported failed.
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            server = jsonObject.getString("serverId");
            playerid = jsonObject.getString("playerId");
            playername = jsonObject.getString("playerName");
            // If serverId "12", playerId and playerName parse but playerLevel is "x", the
            // exception is caught after server is set, so the pay still goes ahead.
            int playerLevel = Integer.parseInt(jsonObject.getString("playerLevel"));
            String serverName = jsonObject.getString("serverName");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only ASCII digits pass, so "12" goes on while "s12" or "" fails; a digit string beyond
        // int range, such as "99999999999", passes here but throws at the parse below.
        if (server == null || !server.matches("\\d+")) {
            payFail(act, bundle);
            return;
        }
        PaayArg arg = new PaayArg();
        arg.APP_NAME = app_name;
        // The same uuid is sent as both order id and product id.
        arg.APP_ORDER_ID = uuid;
        arg.APP_DISTRICT = district;
        arg.APP_SERVER = Integer.parseInt(server);
        arg.APP_USER_ID = playerid;
        arg.APP_USER_NAME = playername;
        // The amount is re-rendered from the parsed int, so "0600" is sent as "600".
        arg.MONEY_AMOUNT = amount + "";
        arg.NOTIFY_URI = notifyUrl;
        arg.PRODUCT_ID = uuid;
        arg.PRODUCT_NAME = productName;
        arg.PA_OPEN_UID = openUid;
        arg.APP_EXT1 = "ex1...";
        arg.APP_EXT2 = "ext2...";

        PPayCenter.pay(arg, new PPayCallback() {

            @Override
            public void onPayFinished(int resultCode) {
                Log.e("支付结果", resultCode + "");
                // Codes outside the switch, such as 1003, leave msg empty, so neither the success
                // path nor the parameter-error check notifies the service.
                String msg = "";
                switch (resultCode) {
                    case 1001:
                        msg = "参数错误:回调函数未配置";
                        break;
                    case 1002:
                        msg = "参数错误:金额无效";
                        break;
                    case 1004:
                        msg = "参数错误:游戏名称无效";
                        break;
                    case 1005:
                        msg = "参数错误:APP_APP_ORDER_ID无效";
                        break;
                    case 1006:
                        msg = "参数错误:APP_USER_ID无效";
                        break;
                    case 1007:
                        msg = "参数错误:APP_USER_NAME无效";
                        break;
                    case 1008:
                        msg = "参数错误:NOTIFY_URI无效";
                        break;
                    case 1009:
                        msg = "参数错误:OPEN_UID无效";
                        break;
                    case 1010:
                        msg = "参数错误:PRODUCT_ID无效";
                        break;
                    case 1011:
                        msg = "参数错误:PRODUCT_NAME无效";
                        break;
                    case 1012:
                        msg = "参数错误:APP_KEY无效";
                        break;
                    case 5000:
                        msg = "支付成功";
                        intent.setClass(act, MyRemoteService.class);
                        // Success adds "sec_confirmation" to the original extras and starts the
                        // service with the whole merged bundle.
                        bundle.putString("flag", "sec_confirmation");
                        intent.putExtras(bundle);
                        act.startService(intent);
                        break;
                    case 5001:
                        msg = "支付失败";
                        payFail(act, bundle);
                        break;
                    case 5002:
                        msg = "支付取消";
                        payFail(act, bundle);
                        break;
                    case 5003:
                        msg = "支付等待";
                        // Pending (5003) only logs a message and does not notify the service.
                        break;

                }
                Log.i("log", msg);
                // A parameter error ends the pay as a failure does.
                if (msg.startsWith("参数错误")) {
                    payFail(act, bundle);
                }
            }
        });
    }

    /**
     * 支付失败或取消：以新的 intent 通知服务 status "1"，订单信息取自原 extras
     */
    private static void payFail(Activity act, Bundle bundle) {
        // A fresh intent means only the keys listed here reach the service; the other original
        // extras are not forwarded.
        Intent intent1 = new Intent();
        intent1.setClass(act, MyRemoteService.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("flag", "pay");
        bundle1.putString("msg", bundle.getString("desc"));
        bundle1.putString("sum", bundle.getString("account"));
        bundle1.putString("chargetype", "pay");
        bundle1.putString("custominfo", bundle.getString("callBackData"));
        bundle1.putString("customorderid", bundle.getString("merchantsOrder"));
        bundle1.putString("status", "1");
        intent1.putExtras(bundle1);
        act.startService(intent1);
    }

    /**
     * 销毁ppayCenter
     */
    public static void onDestroy(Activity act) {
        // The activity argument is not used; PPayCenter is torn down globally.
        PPayCenter.destroy();
    }

    /**
     * ppayCenter暂停
     */
    public static void onPause(Activity act) {
        // Forwards the host activity's pause to PPayCenter.
        PPayCenter.onPause(act);
    }

    /**
     * ppayCenter 开始
     */
    public static void onResume(Activity act) {
        // Forwards the host activity's resume to PPayCenter.
        PPayCenter.onResume(act);
    }

    /**
     * 登出，成功后结束Activity并退出整个程序
     */
    public static void quitSDK(Activity act) {
        // openUid is 0 here if no login has succeeded.
        PPayCenter.loginOut(act, openUid, new PpaLogoutCallback() {

            @Override
            public void onLoginOut(LogoutResult result) {
                switch (result.getCode()) {
                    case 1001:
                        Log.i("log", "退出成功...");
                        PPayCenter.destroy();
                        act.finish();
                        // System.exit ends the process, so nothing after it runs. Result 1002 only
                        // logs, and any other code is ignored, so the app keeps running.
                        System.exit(0);
                        break;
                    case 1002:
                        Log.i("log", "进入论坛...");
                        break;

                }
            }
        });
    }

    /**
     * 上传角色信息
     */
    public static void upLoadInfo(String userInfo) {
        // If JSON parsing fails partway, fields parsed before the failure keep their values and
        // the rest stay null; without a numeric serverId or the player name nothing is reported.
        String server = null;
        int serverNum = 0;
        String serverName = null;
        String playerid = null;
        String playername = null;
        String sceneValue = null;
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            server = jsonObject.getString("serverId");
            serverNum = Integer.parseInt(server);
            serverName = jsonObject.getString("serverName");
            playerid = jsonObject.getString("playerId");
            playername = jsonObject.getString("playerName");
            int playerLevel = Integer.parseInt(jsonObject.getString("playerLevel"));
            sceneValue = jsonObject.getString("sceneValue");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playername == null) {
            return;
        }
        // "1" reports role creation, while null or "0" reports entering the game; any other value,
        // such as "2", reports nothing. sceneValue is also null when playerLevel fails to parse,
        // so that case is reported as enterGame.
        if ("1".equals(sceneValue)) {
            Log.i("log", "角色创建上报...createRole");
            PPayCenter.createRole(playername, district, serverNum);
        } else if (sceneValue == null || "0".equals(sceneValue)) {
            Log.i("log", "登陆上报...enterGame");
            PPayCenter.enterGame(playername, district, serverNum);
        }
    }
}
