/*
 * Keeps the running Application in a static context, starts the DataEye SDK with null ids so it
 * reads them from manifest meta-data, and runs 联通 setup only for that publisher.
 */
package fly.fish.asdk;

import android.app.Application;
import android.content.Context;

import com.dataeye.config.DataEyeSdk;

import fly.fish.aidl.OutFace;
import fly.fish.othersdk.LianTongSDK;

public class MyApplication extends Application {
	public static Context context;

	public static Context getAppContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		DataEyeSdk.init(context, null, null);
		// 联通支付在 Application 中初始化
		if ("liantong".equals(OutFace.publisher())) {
			LianTongSDK.initApp(this);
		}
	}
}
