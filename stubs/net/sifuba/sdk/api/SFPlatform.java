// Stand-in for the sfplatform channel SDK, which can't be had here (see stub.StandIn).
// Results are events to the handler given to init: login 1 with "key_user" (StandIn.user), or 2 when no
// account signs in (StandIn.user null); pay 3 when StandIn.paid, else 4; the exit dialog answers 2 (confirmed).
package net.sifuba.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stub.StandIn;

public class SFPlatform {
	private static IEventHandler handler;

	public static void onCreate() {
		StandIn.log("sfplatform onCreate");
	}

	public static boolean init(Activity activity, SDKConfig config, IEventHandler eventHandler) {
		StandIn.log("sfplatform init appId=" + config.appId + " orientation=" + config.orientation);
		handler = eventHandler;
		return true;
	}

	public static void login(Activity activity) {
		StandIn.log("sfplatform login");
		final Bundle bundle = new Bundle();
		final int event = StandIn.user != null ? 1 : 2;
		if (event == 1) {
			bundle.putSerializable("key_user", new UserInfo(StandIn.user, StandIn.token()));
		}
		StandIn.answer(() -> handler.handleEvent(event, bundle));
	}

	public static void pay(Activity activity, PayParams params) {
		StandIn.log("sfplatform pay order=" + params.orderId + " price=" + params.price + " num=" + params.buyNum
				+ " product=" + params.productName + " server=" + params.serverId + " role=" + params.roleName
				+ " roleId=" + params.roleId + " level=" + params.roleLevel);
		final int event = StandIn.paid ? 3 : 4;
		StandIn.answer(() -> handler.handleEvent(event, new Bundle()));
	}

	public static void exit(Activity activity, Bundle bundle, final IExitGameListener listener) {
		StandIn.log("sfplatform exit role=" + bundle.getString("roleName") + " level=" + bundle.getInt("roleLevel"));
		StandIn.answer(() -> listener.onExit(2));
	}

	public static void release() {
		StandIn.log("sfplatform release");
	}

	public static void onGameEvent(int event, Bundle bundle) {
		StandIn.log("sfplatform onGameEvent " + event + " role=" + bundle.getString("roleName") + " level="
				+ bundle.getInt("roleLevel") + " server=" + bundle.getInt("serverId"));
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		StandIn.log("sfplatform onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onNewIntent(Intent intent) {
		StandIn.log("sfplatform onNewIntent");
	}

	public static void onStart() {
		StandIn.log("sfplatform onStart");
	}

	public static void onRestart() {
		StandIn.log("sfplatform onRestart");
	}

	public static void onResume() {
		StandIn.log("sfplatform onResume");
	}

	public static void onPause() {
		StandIn.log("sfplatform onPause");
	}

	public static void onStop() {
		StandIn.log("sfplatform onStop");
	}

	public static void onDestroy() {
		StandIn.log("sfplatform onDestroy");
	}
}
