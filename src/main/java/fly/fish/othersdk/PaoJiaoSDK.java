/*
 * Declares static entry points for a second channel's init, login, pay and exit, plus a private
 * helper, but every constructor and method body immediately throws java.lang.Error whatever its
 * arguments, so the class does no work and never starts the service or invokes a callback. Error
 * is not a subclass of Exception, so a caller's catch (Exception) block does not stop it; it
 * unwinds until something catches Error or Throwable, or the thread ends.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;

import unnamed.PJApi;

/**
 * 泡椒SDK接口（依赖库未能解析，所有调用均抛出 Error）
 */
public class PaoJiaoSDK {
    // SDK接口类
    private static PJApi pjApi;
    // 游戏配置信息
    private static String appKey;
    private static int appId;

    /**
     * No instance can be created, since the constructor throws before returning.
     */
    public PaoJiaoSDK() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.paojiao cannot be resolved\n\tThe import com.paojiao cannot be resolved\n\tThe import com.paojiao cannot be resolved\n\tThe import com.paojiao cannot be resolved\n\tThe import com.paojiao cannot be resolved\n\tThe import com.paojiao cannot be resolved\n\tPJApi cannot be resolved to a type\n\tPJApi cannot be resolved to a type\n\tPJApi cannot be resolved\n\tPJApi cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method onError(Throwable) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tPJError cannot be resolved to a type\n\tThe method onLoginSuccess(Bundle) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tPJUser cannot be resolved to a variable\n\tPJUser cannot be resolved to a variable\n\tPJApi cannot be resolved\n\tPJApi cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method onError(Throwable) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tThe method onPaymentCancel(Bundle) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tThe method onPaymentSuccess(String) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tRoleInfo cannot be resolved to a type\n\tRoleInfo cannot be resolved to a type\n\tPJApi cannot be resolved to a type\n\tExitInterface cannot be resolved to a type\n\tThe method onExit() of type new ExitInterface(){} must override or implement a supertype method\n");
    }

    /**
     * The activity is never read, so a null argument fails in the same way as a valid one.
     */
    public static void InitSDK(Activity act) {
        throw new Error("Unresolved compilation problems: \n\tPJApi cannot be resolved to a type\n\tPJApi cannot be resolved\n");
    }

    /**
     * The intent is never retargeted or started, so a caller gets no login result through the
     * service, only the thrown Error.
     */
    public static void LoginSDK(Activity act, final Intent intent) {
        throw new Error("Unresolved compilation problems: \n\tPJApi cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method onError(Throwable) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tPJError cannot be resolved to a type\n\tThe method onLoginSuccess(Bundle) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tPJUser cannot be resolved to a variable\n\tPJUser cannot be resolved to a variable\n");
    }

    /**
     * No "pay" status is sent on this path, so a caller waiting for a pay result through the
     * service gets none.
     */
    public static void PaySdk(Activity act, final Intent intent, String orderinfo) {
        throw new Error("Unresolved compilation problems: \n\tPJApi cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method onError(Throwable) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tThe method onPaymentCancel(Bundle) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n\tThe method onPaymentSuccess(String) of type new CallbackListener(){} must override or implement a supertype method\n\tCallbackListener cannot be resolved to a type\n");
    }

    /**
     * Throws before any teardown, so the activity is not finished; an uncaught Error on the main
     * thread ends the app through the default handler.
     */
    public static void exitGame(Activity act) {
        throw new Error("Unresolved compilation problems: \n\tRoleInfo cannot be resolved to a type\n\tRoleInfo cannot be resolved to a type\n\tPJApi cannot be resolved to a type\n\tExitInterface cannot be resolved to a type\n\tThe method onExit() of type new ExitInterface(){} must override or implement a supertype method\n");
    }

    /**
     * Throws as soon as it runs, like the public entry points.
     */
    private static void showFloat(Activity act) {
        throw new Error("Unresolved compilation problem: \n\tPJApi cannot be resolved\n");
    }
}
