package fly.fish.asdk;

import android.app.Application;
import android.content.Context;

import com.dataeye.config.DataEyeSdk;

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
	}
}
