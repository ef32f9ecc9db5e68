/*
 * Wraps GameInterface setup, billing and exit for the host game. Each payment outcome is reported
 * by starting MyRemoteService with a fresh intent whose extras carry flag "pay", the order details
 * copied from the caller's extras, and a status. Status "0" is sent only when doBilling returns
 * result 1. Any other result, and a missing price point, send status "1". The login listener
 * registered at init only prints the account id.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;

public class CMGameDJ {

	public static void initSDK(Activity activity) {
		GameInterface.initializeApp(activity);
		boolean flag = GameInterface.isMusicEnabled();
		if (flag) {
			System.out.println("有声音");
		} else {
			System.out.println("没声音");
			AudioManager audioManager = (AudioManager) MyApplication
					.getAppContext().getSystemService(Context.AUDIO_SERVICE);
			// When the SDK reports music disabled, the music stream is set to volume 1 rather than
			// 0.
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
		}
		GameInterface.setLoginListener(activity, new GameInterface.ILoginCallback() {
			public void onResult(int resultCode, String accountId, Object data0) {
				System.out.println("Login.Result=" + accountId);
			}
		});

	}

	public static void paySDK(final Activity mActivity, Intent intent,
			String cpParam, String pricepoint) {
		final Bundle bundle = intent.getExtras();
		System.out.println("pricepoint--------------------------->"
				+ pricepoint);
		// A null, empty or literal "null" pricepoint skips billing and goes straight to the status
		// "1" report in the else branch.
		if (pricepoint != null && !"".equals(pricepoint)
				&& !"null".equals(pricepoint)) {
			GameInterface.doBilling(mActivity, true, true, pricepoint, cpParam,
					new GameInterface.IPayCallback() {

						@Override
						public void onResult(int resultCode,
								String billingIndex, Object obj) {

							switch (resultCode) {
							// Only result code 1 counts as success; every other code falls to
							// default.
							case 1:
								Intent intent1 = new Intent();
								intent1.setClass(mActivity,
										MyRemoteService.class);
								Bundle bundle1 = new Bundle();
								// Both branches copy desc to msg, account to sum, callBackData to
								// custominfo and merchantsOrder to customorderid, and differ only
								// in status.
								bundle1.putString("flag", "pay");
								bundle1.putString("msg", bundle.getString("desc"));
								bundle1.putString("sum",
										bundle.getString("account"));
								bundle1.putString("chargetype", "pay");
								bundle1.putString("custominfo",
										bundle.getString("callBackData"));
								bundle1.putString("customorderid",
										bundle.getString("merchantsOrder"));
								bundle1.putString("status", "0");
								intent1.putExtras(bundle1);
								mActivity.startService(intent1);
								break;
							default:
								Intent intent2 = new Intent();
								intent2.setClass(mActivity,
										MyRemoteService.class);
								Bundle bundle2 = new Bundle();
								bundle2.putString("flag", "pay");
								bundle2.putString("msg",
										bundle.getString("desc"));
								bundle2.putString("sum",
										bundle.getString("account"));
								bundle2.putString("chargetype", "pay");
								bundle2.putString("custominfo",
										bundle.getString("callBackData"));
								bundle2.putString("customorderid",
										bundle.getString("merchantsOrder"));
								bundle2.putString("status", "1");
								intent2.putExtras(bundle2);
								mActivity.startService(intent2);
								break;
							}
						}

					});
		} else {
			Intent intent2 = new Intent();
			intent2.setClass(mActivity, MyRemoteService.class);
			Bundle bundle2 = new Bundle();
			bundle2.putString("flag", "pay");
			bundle2.putString("msg", bundle.getString("desc"));
			bundle2.putString("sum", bundle.getString("account"));
			bundle2.putString("chargetype", "pay");
			bundle2.putString("custominfo", bundle.getString("callBackData"));
			bundle2.putString("customorderid",
					bundle.getString("merchantsOrder"));
			bundle2.putString("status", "1");
			intent2.putExtras(bundle2);
			mActivity.startService(intent2);
		}
	}

	public static void exitGame(final Activity activity) {
		GameInterface.exit(activity, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() { // 确认退出
				// finish runs first, then System.exit(0) ends the whole process; cancelling only
				// shows a toast.
				activity.finish();
				System.exit(0);
			}

			@Override
			public void onCancelExit() { // 取消退出
				Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
			}
		});

	}
}
