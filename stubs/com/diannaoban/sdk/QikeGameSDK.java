// Stand-in for the qike channel SDK, which can't be had here (see stub.StandIn).
// Init answers 0; login answers 0 with StandIn.user (sid StandIn.token()), -1 before init, and with no
// account (StandIn.user null) the player closes the login, which the cancel listener hears; pay answers
// -2 (failed) unless StandIn.paid (0); the exit dialog answers -702 (confirm). userCentreLogout() is the
// player's logout in the SDK's user centre: the logout listener hears 4.
package com.diannaoban.sdk;

import android.app.Activity;

import com.diannaoban.sdk.bean.GameParamInfo;
import com.diannaoban.sdk.bean.GameRoleDto;
import com.diannaoban.sdk.iface.Listener.QikeCallbackListener;
import com.diannaoban.sdk.iface.Listener.QikeCallbackListenerNullException;
import com.diannaoban.sdk.operate.CancleLoginListener;
import com.diannaoban.sdk.pay.bean.PayArgs;

import stub.StandIn;

public class QikeGameSDK {
	private static final QikeGameSDK sdk = new QikeGameSDK();
	private boolean inited;
	private String userid;
	private CancleLoginListener cancelLogin;
	private QikeCallbackListener<String> logout;

	public static QikeGameSDK defaultSDK() {
		return sdk;
	}

	private static <T> void answer(final QikeCallbackListener<T> listener, final int code, final T result)
			throws QikeCallbackListenerNullException {
		if (listener == null) {
			throw new QikeCallbackListenerNullException();
		}
		StandIn.answer(() -> listener.callback(code, result));
	}

	public void initSDK(Activity activity, GameParamInfo info, QikeCallbackListener<String> listener)
			throws QikeCallbackListenerNullException {
		StandIn.log("qike init");
		inited = true;
		answer(listener, 0, "init");
	}

	public void setCancleLoginListener(CancleLoginListener listener) {
		cancelLogin = listener;
	}

	public void setLogoutCallbackListener(QikeCallbackListener<String> listener)
			throws QikeCallbackListenerNullException {
		if (listener == null) {
			throw new QikeCallbackListenerNullException();
		}
		logout = listener;
	}

	public void login(Activity activity, QikeCallbackListener<String> listener)
			throws QikeCallbackListenerNullException {
		StandIn.log("qike login");
		if (!inited) {
			answer(listener, -1, "not inited");
		} else if (StandIn.user == null) {
			final CancleLoginListener cancel = cancelLogin;
			StandIn.answer(() -> cancel.onCancleLoginListener());
		} else {
			userid = StandIn.user;
			answer(listener, 0, "login");
		}
	}

	public void userCentreLogout() throws QikeCallbackListenerNullException {
		StandIn.log("qike logout");
		userid = null;
		answer(logout, 4, "logout");
	}

	public String getUserid(Activity activity) {
		return userid;
	}

	public String getSid(Activity activity) {
		return userid == null ? null : StandIn.token();
	}

	public void submitExtendData(Activity activity, GameRoleDto role) {
		StandIn.log("qike submitExtendData " + role);
	}

	public void pay(Activity activity, PayArgs args, QikeCallbackListener<PayArgs> listener)
			throws QikeCallbackListenerNullException {
		StandIn.log("qike pay amount=" + args.amount + " order=" + args.customerorderId + " product="
				+ args.productname + " body=" + args.body);
		answer(listener, StandIn.paid ? 0 : -2, args);
	}

	public void exitSDK(Activity activity, QikeCallbackListener<String> listener) {
		StandIn.log("qike exit");
		StandIn.answer(() -> listener.callback(-702, "exit"));
	}

	public void release() {
		StandIn.log("qike release");
	}
}
