/*
 * Declares static entry points for init, login, payment and quit, and static holders for an app
 * id, key, token, realm and shared preferences. The constructor and every method throw
 * java.lang.Error as soon as they are entered, so none of them returns normally. Error is not a
 * subclass of Exception, so a caller that catches only Exception sees it propagate.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

public class LenovoSDK {
	/**
	 * Static state shared by every caller; each field stays null, since every method throws before
	 * it could read or assign it.
	 */
	static String appid;
	static String appkey;
	static String token;
	static String realm;
	static SharedPreferences sharedPreferences;

	public LenovoSDK() {
		// Creating an instance always fails, because the constructor throws an Error with a fixed
		// message.
		throw new Error("Unresolved compilation problems: \n\tThe import com.lenovo cannot be resolved\n\tThe import com.lenovo cannot be resolved\n\tThe import com.lenovo cannot be resolved\n\tThe import com.lenovo cannot be resolved\n\tLenovoGameApi cannot be resolved\n\tLenovoGameApi cannot be resolved\n\tLenovoGameApi cannot be resolved to a type\n\tThe method onFinished(boolean, String) of type new IAuthResult(){} must override or implement a supertype method\n\tGamePayRequest cannot be resolved to a type\n\tGamePayRequest cannot be resolved to a type\n\tLenovoGameApi cannot be resolved\n\tIPayResult cannot be resolved to a type\n\tThe method onPayResult(int, String, String) of type new IPayResult(){} must override or implement a supertype method\n\tLenovoGameApi cannot be resolved to a variable\n\tLenovoGameApi cannot be resolved\n\tIQuitCallback cannot be resolved to a type\n\tThe method onFinished(String) of type new IQuitCallback(){} must override or implement a supertype method\n");
	}

	public static void initSDK(final Activity activity) {
		// Throws on entry, before any setup happens.
		throw new Error("Unresolved compilation problem: \n\tLenovoGameApi cannot be resolved\n");
	}

	public static void loginSDK(final Activity activity, final Intent intent) {
		// Fails before the activity or intent is read, so no login result goes back through the
		// intent.
		throw new Error("Unresolved compilation problems: \n\tLenovoGameApi cannot be resolved\n\tLenovoGameApi cannot be resolved to a type\n\tThe method onFinished(boolean, String) of type new IAuthResult(){} must override or implement a supertype method\n");
	}

	public static void paySDK(final Activity activity, final Intent intent,
			String count, String desc, String orderId) {
		// count, desc and orderId have no effect, because the body throws before any payment
		// starts.
		throw new Error("Unresolved compilation problems: \n\tGamePayRequest cannot be resolved to a type\n\tGamePayRequest cannot be resolved to a type\n\tLenovoGameApi cannot be resolved\n\tIPayResult cannot be resolved to a type\n\tThe method onPayResult(int, String, String) of type new IPayResult(){} must override or implement a supertype method\n\tLenovoGameApi cannot be resolved to a variable\n");
	}

	public static void myQuit(Activity activity) {
		// Throws instead of quitting, so this call does not finish the activity.
		throw new Error("Unresolved compilation problems: \n\tLenovoGameApi cannot be resolved\n\tIQuitCallback cannot be resolved to a type\n\tThe method onFinished(String) of type new IQuitCallback(){} must override or implement a supertype method\n");
	}
}
