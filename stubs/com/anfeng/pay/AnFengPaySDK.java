// Stand-in for the anfeng channel SDK, which can't be had here (see stub.StandIn).
// Login answers success with StandIn.user (ucid; its token is the uuid), or cancel when StandIn.user is null
// (nobody signs in); pay answers cancel unless StandIn.paid; logout answers as a confirmed exit dialog would.
package com.anfeng.pay;

import android.app.Activity;

import com.anfeng.pay.entity.CPInfo;
import com.anfeng.pay.entity.OrderInfo;
import com.anfeng.pay.inter.LoginCallback;
import com.anfeng.pay.inter.LogoutCallback;
import com.anfeng.pay.inter.PayCallback;

import stub.StandIn;

public class AnFengPaySDK {
	private static final AnFengPaySDK instance = new AnFengPaySDK();

	public static AnFengPaySDK getInstance() {
		return instance;
	}

	public void checkGameUpdate(Activity activity) {
		StandIn.log("anfeng checkGameUpdate");
	}

	public void init(Activity activity, CPInfo info) {
		StandIn.log("anfeng init extend=" + info.extend);
	}

	public void anfanLogin(Activity activity, final LoginCallback callback) {
		StandIn.log("anfeng login");
		final String user = StandIn.user;
		if (user == null) {
			StandIn.answer(() -> callback.onLoginCancel());
		} else {
			final String token = StandIn.token();
			StandIn.answer(() -> callback.onLoginSuccess(String.valueOf(user.hashCode() & 0x7fffffff), token, user));
		}
	}

	public void anFanPay(Activity activity, OrderInfo order, String imei, final PayCallback callback) {
		StandIn.log("anfeng pay order=" + order.orderId + " money=" + order.money + " body=" + order.body
				+ " subject=" + order.subject + " imei=" + imei);
		if (StandIn.paid) {
			StandIn.answer(() -> callback.onPaySuccess("paid"));
		} else {
			StandIn.answer(() -> callback.onPayCancel());
		}
	}

	public void setRoleData(Activity activity, String roleId, String roleName, String level, String serverId,
			String serverName) {
		StandIn.log("anfeng setRoleData role=" + roleId + " name=" + roleName + " level=" + level + " server="
				+ serverId + " serverName=" + serverName);
	}

	public void anfanViewUserInfo(Activity activity) {
		StandIn.log("anfeng viewUserInfo");
	}

	public void addFloatBall(Activity activity) {
		StandIn.log("anfeng addFloatBall");
	}

	public void removeFloatball(Activity activity) {
		StandIn.log("anfeng removeFloatball");
	}

	public void anfanLogout(Activity activity, final LogoutCallback callback) {
		StandIn.log("anfeng logout");
		StandIn.answer(() -> callback.onLogout());
	}
}
