/*
 * Declares static entry points for a payment flow, with static context and intent fields. The
 * constructor and paySDK contain only a throw of java.lang.Error, so every call ends in that Error
 * before any argument is read.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class EGameSDK {

	private static Context myContext;
	private static Intent myIntent;

	public EGameSDK() {
		throw new Error("Unresolved compilation problems: \n\tThe import cn.egame.terminal.egameforonlinegame cannot be resolved\n\tThe import cn.egame.terminal.egameforonlinegame cannot be resolved\n\tEgameFee cannot be resolved\n\tEgameFeeResultListener cannot be resolved to a type\n\tThe method egameFeeSucceed(String, int, String) of type new EgameFeeResultListener(){} must override or implement a supertype method\n\tThe method egameFeeFailed(int) of type new EgameFeeResultListener(){} must override or implement a supertype method\n\tThe method egameFeeCancel() of type new EgameFeeResultListener(){} must override or implement a supertype method\n");
	}

	/**
	 * The activity, intent, user id and price are never used. Error is not a subclass of
	 * Exception, so a caller that only catches Exception still has the Error propagate out of this
	 * call.
	 */
	public static void paySDK(final Activity activity,Intent paramIntent,String myUserId,String totalPrice){
		throw new Error("Unresolved compilation problems: \n\tEgameFee cannot be resolved\n\tEgameFeeResultListener cannot be resolved to a type\n\tThe method egameFeeSucceed(String, int, String) of type new EgameFeeResultListener(){} must override or implement a supertype method\n\tThe method egameFeeFailed(int) of type new EgameFeeResultListener(){} must override or implement a supertype method\n\tThe method egameFeeCancel() of type new EgameFeeResultListener(){} must override or implement a supertype method\n");
	}
	
	
}
