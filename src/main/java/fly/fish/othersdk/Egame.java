/*
 * Declares static hooks that a host activity calls for init, login, pay, exit, activity results
 * and pause or resume, plus a shared preferences field and an intent field. The constructor and
 * every static method contain only a throw of java.lang.Error. As a result, none of the parameters
 * are read and no CallBackListener method is ever invoked.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import fly.fish.aidl.CallBackListener;

public class Egame {
    private static SharedPreferences sharedPreferences;

    private static Intent mIntent;

    public Egame() {
        throw new Error("Unresolved compilation problems: \n\tThe import egame cannot be resolved\n\tThe import egame cannot be resolved\n\tEgameUser cannot be resolved\n\tegame cannot be resolved to a type\n\tThe method onSuccess(String) of type new CallBackListener(){} must override or implement a supertype method\n\tThe method onFailed(int) of type new CallBackListener(){} must override or implement a supertype method\n\tThe method onCancel() of type new CallBackListener(){} must override or implement a supertype method\n\tEgameUser cannot be resolved\n\tEgameUser cannot be resolved\n\tErrorCode cannot be resolved to a variable\n");
    }

    /**
     * The listener passed here is never called back, so a caller waiting on the init callback gets
     * the thrown Error instead. A catch block for Exception alone does not stop it.
     */
    public static void initSDK(Activity activity, Boolean myBoolean, final CallBackListener cb) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void loginSDK(final Activity activity, final Intent myIntent) {
        throw new Error("Unresolved compilation problems: \n\tEgameUser cannot be resolved\n\tegame cannot be resolved to a type\n\tThe method onSuccess(String) of type new CallBackListener(){} must override or implement a supertype method\n\tThe method onFailed(int) of type new CallBackListener(){} must override or implement a supertype method\n\tThe method onCancel() of type new CallBackListener(){} must override or implement a supertype method\n");
    }

    public static void myExit(Activity activity) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Even the activity-result and lifecycle forwards throw, so wiring them into an Activity's
     * onActivityResult, onPause or onResume raises the Error on each such event.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        throw new Error("Unresolved compilation problem: \n\tErrorCode cannot be resolved to a variable\n");
    }

    public static void onPause(Activity activity) {
        throw new Error("Unresolved compilation problem: \n\tEgameUser cannot be resolved\n");
    }

    public static void onResume(Activity activity) {
        throw new Error("Unresolved compilation problem: \n\tEgameUser cannot be resolved\n");
    }

    /**
     * No order id or payment result reaches MyRemoteService from here, unlike the paySDK methods
     * of the other classes in this package.
     */
    public static void paySDK(final Activity activity, Intent myIntent, String cpOrderId) {
        throw new Error("Unresolved compilation problem: \n");
    }


    
}
