/*
 * Declares a class with static fields for an activity and two id strings, a public constructor and
 * static methods for initialisation, login, payment and login counting. The constructor and every
 * method throw java.lang.Error as soon as they are called, so none of them returns normally and
 * nothing is ever assigned to the fields.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Intent;

public class KuaiWanSDK {
	private static Activity mAct;
	private static String sid_;
	private static String game_id;

	public KuaiWanSDK() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.qvod cannot be resolved\n\tThe import com.qvod cannot be resolved\n\tThe import com.qvod cannot be resolved\n\tPayUtil cannot be resolved\n\tPayUtil cannot be resolved\n\tPayListener cannot be resolved to a type\n\tThe method onSidReceive(String) of type new PayListener(){} must override or implement a supertype method\n\tPayUtil cannot be resolved\n\tChargeListener cannot be resolved to a type\n\tThe method onChargeSuccess() of type new ChargeListener(){} must override or implement a supertype method\n\tPayUtil cannot be resolved\n");
	}

	public static void initSDK(final Activity act) {
		throw new Error("Unresolved compilation problem: \n\tPayUtil cannot be resolved\n");
	}

	public static void loginSDK(final Activity act, final Intent mIntent) {
		throw new Error("Unresolved compilation problems: \n\tPayUtil cannot be resolved\n\tPayListener cannot be resolved to a type\n\tThe method onSidReceive(String) of type new PayListener(){} must override or implement a supertype method\n");
	}

	public static void paySDK(Activity act, Intent intent, String order) {
		throw new Error("Unresolved compilation problems: \n\tPayUtil cannot be resolved\n\tChargeListener cannot be resolved to a type\n\tThe method onChargeSuccess() of type new ChargeListener(){} must override or implement a supertype method\n");
	}

	public static void countLogin(String URLName) {
		throw new Error("Unresolved compilation problem: \n\tPayUtil cannot be resolved\n");
	}
}
