// Stand-in for the corn channel SDK, which can't be had here (see stub.StandIn).
// Init answers 101; login answers 201 with StandIn.user, 203 (failed) before init or with no account;
// pay asks the game for its roles (GetRoles), then answers 303 (cancelled) unless StandIn.paid (301).
// userCentreSwitch() is the player's account switch in the SDK's user centre: the account is logged
// out, then the switch callback hears 201 with StandIn.user, or 202 (cancelled) with no account.
package com.cornapp.sdk;

import android.app.Activity;
import android.app.Application;

import com.cornapp.sdk.pay.PayOrderInfo;

import stub.StandIn;

public class CornSDK {
	private static boolean inited;
	private static String uid;
	private static IGameCallBack collection;
	private static IResponse switchAccount;

	public static void init(Application app, CornSDKSetting setting, final IResponse response) {
		StandIn.log("corn init appID=" + setting.appID + " orientation=" + setting.screenOrientation);
		inited = true;
		StandIn.answer(() -> response.onResponse(101, "init"));
	}

	public static void login(Activity activity, final IResponse response) {
		StandIn.log("corn login");
		signIn(response, 203);
	}

	private static void signIn(final IResponse response, final int noAccount) {
		uid = inited ? StandIn.user : null;
		StandIn.answer(() -> response.onResponse(uid != null ? 201 : noAccount, ""));
	}

	public static String getUid() {
		return uid;
	}

	public static String getAccessToken() {
		return uid == null ? null : StandIn.token();
	}

	public static void setCollectionCallback(IGameCallBack callBack) {
		collection = callBack;
	}

	public static void setSwitchAccountCallback(IResponse response) {
		switchAccount = response;
	}

	public static void userCentreSwitch() {
		StandIn.log("corn switch account");
		signIn(switchAccount, 202);
	}

	public static void pay(Activity activity, PayOrderInfo order, final IResponse response) {
		StandIn.log("corn pay order=" + order.orderId + " product=" + order.productId + " name=" + order.productName
				+ " amount=" + order.amount + " count=" + order.productcount + " notify=" + order.notifyUrl + " user="
				+ order.gameUserId + " " + order.gameUserName);
		if (collection != null) {
			StandIn.log("corn GetRoles " + collection.GetRoles(new String[] { "role", "server", "items" }));
		}
		final int code = StandIn.paid ? 301 : 303;
		StandIn.answer(() -> response.onResponse(code, ""));
	}

	public static void logout() {
		StandIn.log("corn logout");
		uid = null;
	}

	public static void destroy() {
		StandIn.log("corn destroy");
	}
}
