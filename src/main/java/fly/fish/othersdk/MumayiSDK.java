/*
 * Declares static entry points for init, login, payment, teardown and a floating view, plus static
 * holders for an app key, three payment-library objects and shared preferences. The constructor
 * and every method throw java.lang.Error on entry, so none of them returns normally and no method
 * here assigns the fields. Because Error is not an Exception, callers that catch only Exception
 * see it propagate.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.PaymentCenterInstance;
import unnamed.PaymentFloatInteface;
import unnamed.PaymentUsercenterContro;

public class MumayiSDK {
	/**
	 * Starts as null; every method throws before it could read or assign it, and the same holds
	 * for the fields below.
	 */
	private static String appKey;

	private static PaymentCenterInstance instance;
	private static PaymentFloatInteface floatInteface;
	private static PaymentUsercenterContro userCenter;
	static SharedPreferences sharedPreferences;

	public MumayiSDK() {
		// Instantiation always fails with an Error carrying a fixed message.
		throw new Error("Unresolved compilation problems: \n\tThe import com.mumayi cannot be resolved\n\tThe import com.mumayi cannot be resolved\n\tThe import com.mumayi cannot be resolved\n\tThe import com.mumayi cannot be resolved\n\tThe import com.mumayi cannot be resolved\n\tThe import com.mumayi cannot be resolved\n\tThe import com.mumayi cannot be resolved\n\tThe import com.mumayi cannot be resolved\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentUsercenterContro cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tonLoginListener cannot be resolved to a type\n\tThe method onLoginOut(String) of type new onLoginListener(){} must override or implement a supertype method\n\tThe method onLoginFinish(String) of type new onLoginListener(){} must override or implement a supertype method\n\tPaymentConstants cannot be resolved to a variable\n\tPaymentConstants cannot be resolved to a variable\n\tPaymentCenterInstance cannot be resolved to a type\n\tFindUserDataListener cannot be resolved to a type\n\tThe method findUserDataComplete() of type new FindUserDataListener(){} must override or implement a supertype method\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tonTradeListener cannot be resolved to a type\n\tThe method onTradeFinish(String, int, Intent) of type new onTradeListener(){} must override or implement a supertype method\n\tMMYInstance cannot be resolved to a variable\n\tPaymentUsercenterContro cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentUsercenterContro cannot be resolved to a type\n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n");
	}

	public static void initSDK(Activity activity) {
		// Throws before any initialization happens.
		throw new Error("Unresolved compilation problems: \n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n");
	}

	public static void loginSDK(final Activity activity, final Intent intent) {
		// The activity and intent are not touched, and no login result is sent.
		throw new Error("Unresolved compilation problems: \n\tPaymentCenterInstance cannot be resolved to a type\n\tonLoginListener cannot be resolved to a type\n\tThe method onLoginOut(String) of type new onLoginListener(){} must override or implement a supertype method\n\tThe method onLoginFinish(String) of type new onLoginListener(){} must override or implement a supertype method\n\tPaymentConstants cannot be resolved to a variable\n\tPaymentConstants cannot be resolved to a variable\n\tPaymentCenterInstance cannot be resolved to a type\n\tFindUserDataListener cannot be resolved to a type\n\tThe method findUserDataComplete() of type new FindUserDataListener(){} must override or implement a supertype method\n\tPaymentCenterInstance cannot be resolved to a type\n");
	}

	public static void paySDK(final Activity activity, final Intent intent,
			String productId) {
		// productId has no effect, because the Error is thrown first.
		throw new Error("Unresolved compilation problems: \n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tonTradeListener cannot be resolved to a type\n\tThe method onTradeFinish(String, int, Intent) of type new onTradeListener(){} must override or implement a supertype method\n\tMMYInstance cannot be resolved to a variable\n\tPaymentUsercenterContro cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentUsercenterContro cannot be resolved to a type\n");
	}

	public static void onDestroy() {
		// Takes no arguments and throws, so a caller's teardown path receives the Error instead of
		// a normal return.
		throw new Error("Unresolved compilation problems: \n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n");
	}

	private static void showFloat() {
		// Private and, like the other methods, throws on entry.
		throw new Error("Unresolved compilation problems: \n\tPaymentFloatInteface cannot be resolved to a type\n\tPaymentCenterInstance cannot be resolved to a type\n\tPaymentFloatInteface cannot be resolved to a type\n");
	}
}
