// Stand-in for the youku channel SDK, which can't be had here (see stub.StandIn).
// Login answers StandIn.user, or a failure when no account signs in (StandIn.user null); pay answers a
// failure unless StandIn.paid. The float logs; its switch-account action is kept in `floatSwitch`.
package com.youku.gamesdk.act;

import android.app.Activity;

import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.YKGameUser;
import com.youku.gamesdk.data.YKPayBean;

import stub.StandIn;

public class YKPlatform {
	/** What the float's switch-account button runs. */
	public static YKCallBackWithContext floatSwitch;

	public static String getSDKVersion() {
		return "stand-in";
	}

	public static void autoLogin(final YKCallBack callBack, Activity activity) {
		StandIn.log("youku autoLogin");
		if (StandIn.user == null) {
			StandIn.answer(() -> callBack.onFailed("cancelled"));
		} else {
			final YKGameUser user = new YKGameUser(StandIn.user, StandIn.token());
			StandIn.answer(() -> callBack.onSuccess(user));
		}
	}

	public static void startYKFloat(Activity activity, YKCallBackWithContext switchAccount) {
		StandIn.log("youku float shown");
		floatSwitch = switchAccount;
	}

	public static void logout(Activity activity) {
		StandIn.log("youku logout");
	}

	public static void doPay(Activity activity, YKPayBean payBean, final YKCallBack callBack) {
		StandIn.log("youku pay " + payBean);
		if (StandIn.paid) {
			StandIn.answer(() -> callBack.onSuccess(new Bean()));
		} else {
			StandIn.answer(() -> callBack.onFailed("cancelled"));
		}
	}
}
