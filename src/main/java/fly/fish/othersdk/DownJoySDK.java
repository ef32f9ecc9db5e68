/*
 * Declares the DownJoy channel entry points: construction, init, launch, login, pay, pause,
 * resume, destroy and exit. The constructor and every static method throw java.lang.Error as their
 * first statement, so no call returns normally, reads its arguments or starts a service. Error is
 * not a subclass of Exception, so a caller that catches only Exception lets it propagate.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import fly.fish.aidl.CallBackListener;

import unnamed.Downjoy;

public class DownJoySDK {
	private static boolean isShowDialog;
	private static String serverSeqNum;
	private static String merchantId;
	private static String appId;
	private static String appKey;
	private static Downjoy downjoy;

	static SharedPreferences sharedPreferences;
	static boolean isLogin;

	public DownJoySDK() {
		// Even creating an instance throws, so no DownJoySDK object can be made.
		throw new Error("Unresolved compilation problems: \n\tThe import com.downjoy cannot be resolved\n\tThe import com.downjoy cannot be resolved\n\tThe import com.downjoy cannot be resolved\n\tThe import com.downjoy cannot be resolved\n\tThe import com.downjoy cannot be resolved\n\tThe import com.downjoy cannot be resolved\n\tDownjoy cannot be resolved to a type\n\tInitListener cannot be resolved to a type\n\tInitListener cannot be resolved to a type\n\tThe method onInitComplete() of type new InitListener(){} must override or implement a supertype method\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a variable\n\tDownjoy cannot be resolved to a type\n\tLogoutListener cannot be resolved to a type\n\tThe method onLogoutSuccess() of type new LogoutListener(){} must override or implement a supertype method\n\tThe method onLogoutError(String) of type new LogoutListener(){} must override or implement a supertype method\n\tDownjoy cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tLoginInfo cannot be resolved to a type\n\tLoginInfo cannot be resolved to a type\n\tCallbackStatus cannot be resolved to a variable\n\tDownjoy cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method callback(int, String) of type new CallbackListener<String>(){} must override or implement a supertype method\n\tCallbackStatus cannot be resolved to a variable\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method callback(int, String) of type new CallbackListener<String>(){} must override or implement a supertype method\n\tCallbackStatus cannot be resolved to a variable\n");
	}

	public static void init(Context context) {
		throw new Error("Unresolved compilation problems: \n\tInitListener cannot be resolved to a type\n\tInitListener cannot be resolved to a type\n\tThe method onInitComplete() of type new InitListener(){} must override or implement a supertype method\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a variable\n");
	}

	public static void InitLaunch(Activity activity, boolean x, CallBackListener callbacklistener) {
		// Throws before using the activity or calling the listener, so callbacklistener is never
		// told that launch finished.
		throw new Error("Unresolved compilation problem: \n");
	}

	public static void loginSDK(Context context, Intent intent) {
		// Throws before touching context or intent, so no login result is sent for this channel.
		throw new Error("Unresolved compilation problems: \n\tDownjoy cannot be resolved to a type\n\tLogoutListener cannot be resolved to a type\n\tThe method onLogoutSuccess() of type new LogoutListener(){} must override or implement a supertype method\n\tThe method onLogoutError(String) of type new LogoutListener(){} must override or implement a supertype method\n\tDownjoy cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tLoginInfo cannot be resolved to a type\n\tLoginInfo cannot be resolved to a type\n\tCallbackStatus cannot be resolved to a variable\n");
	}

	public static void paySDK(Activity activity, Intent intent, String s) {
		// Throws before reading the intent, so no pay result is reported.
		throw new Error("Unresolved compilation problems: \n\tDownjoy cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method callback(int, String) of type new CallbackListener<String>(){} must override or implement a supertype method\n\tCallbackStatus cannot be resolved to a variable\n");
	}

	public static void myPause() {
		// The lifecycle hooks myPause, myResume and myDestroy also throw at once, so calling one
		// from an activity callback ends that callback with the Error.
		throw new Error("Unresolved compilation problems: \n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n");
	}

	public static void myResume(Activity activity) {
		throw new Error("Unresolved compilation problems: \n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n");
	}

	public static void myDestroy() {
		throw new Error("Unresolved compilation problems: \n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n");
	}

	public static void myExit(Activity activity) {
		// Throws before anything else, so this method never finishes the activity.
		throw new Error("Unresolved compilation problems: \n\tDownjoy cannot be resolved to a type\n\tDownjoy cannot be resolved to a type\n\tCallbackListener cannot be resolved to a type\n\tThe method callback(int, String) of type new CallbackListener<String>(){} must override or implement a supertype method\n\tCallbackStatus cannot be resolved to a variable\n");
	}
}
