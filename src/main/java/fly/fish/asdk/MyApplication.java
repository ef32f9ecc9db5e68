package fly.fish.asdk;

import android.app.Application;
import android.content.Context;

import com.dataeye.config.DataEyeSdk;

import fly.fish.othersdk.LianTongSDK;
import fly.fish.tools.FilesTool;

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
		if ("liantong".equals(FilesTool.getPublisherStringContent().split("_")[0])) {
			LianTongSDK.initApp(this);
		}
	}
}
