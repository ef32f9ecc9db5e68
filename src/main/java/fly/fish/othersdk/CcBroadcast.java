/*
 * Listens for the logout broadcast action and, when it arrives, hands the context to CcSDK.MyLou.
 */
package fly.fish.othersdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CcBroadcast extends BroadcastReceiver {
    public static final String LOGINOUT_ACTION = "CCPAY_LOGINOUT_ACTION";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("-----bssss------"+intent.getAction());
		// getAction() is used directly, so a broadcast with no action throws NullPointerException.
		if (intent.getAction().equals(LOGINOUT_ACTION)) {
			// 处理注销广播
			System.out.println("----------------注销帐号的回调----------------------");
			CcSDK.MyLou(context);
		}
		
	}

}
