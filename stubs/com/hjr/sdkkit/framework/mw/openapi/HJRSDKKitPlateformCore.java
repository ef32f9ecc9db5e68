// Stand-in for the kuaifa channel SDK, which can't be had here (see stub.StandIn).
// Init answers 1; login answers 1 with StandIn.user (0 when there is no user), hasLogin telling whether an
// account was already logged in; pay answers 1 when StandIn.paid, else 0; the exit dialog answers 1 (confirm).
package com.hjr.sdkkit.framework.mw.openapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.hjr.sdkkit.framework.mw.entity.ParamsContainer;
import com.hjr.sdkkit.framework.mw.openapi.callback.HJRSDKKitPlateformCallBack;

import stub.StandIn;

public class HJRSDKKitPlateformCore {
	/** The game's platform listener; the SDK's own menus (its logout) answer here too. */
	public static HJRSDKKitPlateformCallBack listener;
	private static boolean loggedIn;

	public final UserApi User = new UserApi();
	public final PayApi Pay = new PayApi();
	public final CollectionsApi Collections = new CollectionsApi();
	public final BaseApi Base = new BaseApi();
	public final LifeCycleApi LifeCycle = new LifeCycleApi();

	public static HJRSDKKitPlateformCore initHJRPlateform(Activity activity, final HJRSDKKitPlateformCallBack callBack) {
		StandIn.log("kuaifa init");
		listener = callBack;
		StandIn.answer(() -> callBack.initCallBack(1, "ok"));
		return new HJRSDKKitPlateformCore();
	}

	public static class UserApi {
		public void login(Activity activity) {
			StandIn.log("kuaifa login");
			final String user = StandIn.user;
			final boolean hasLogin = loggedIn;
			loggedIn |= user != null;
			StandIn.answer(() -> listener.loginCallBack("account", user == null ? null : "id-" + user, user,
					user == null ? null : StandIn.token(), hasLogin, user == null ? 0 : 1, "login"));
		}
	}

	public static class PayApi {
		public void pay(final ParamsContainer params) {
			StandIn.log("kuaifa pay " + params);
			final int code = StandIn.paid ? 1 : 0;
			StandIn.answer(() -> listener.payCallBack(params.getString("appOrderId"), code, "pay"));
		}
	}

	public static class CollectionsApi {
		public void onDatas(int type, ParamsContainer params) {
			StandIn.log("kuaifa onDatas " + type + " " + params);
		}
	}

	public static class BaseApi {
		public void exitGame(Activity activity) {
			StandIn.log("kuaifa exitGame");
			StandIn.answer(() -> listener.exitGameCallBack(1, "exit"));
		}
	}

	public static class LifeCycleApi {
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			StandIn.log("kuaifa onActivityResult " + requestCode);
		}

		public void onConfigurationChanged(Configuration newConfig) {
			StandIn.log("kuaifa onConfigurationChanged");
		}

		public void onDestroy() {
			StandIn.log("kuaifa onDestroy");
		}

		public void onNewIntent(Intent intent) {
			StandIn.log("kuaifa onNewIntent");
		}

		public void onPause() {
			StandIn.log("kuaifa onPause");
		}

		public void onResume() {
			StandIn.log("kuaifa onResume");
		}

		public void onSaveInstanceState(Bundle outState) {
			StandIn.log("kuaifa onSaveInstanceState");
		}

		public void onStop() {
			StandIn.log("kuaifa onStop");
		}
	}
}
