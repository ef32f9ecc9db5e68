/*
 * Builds a config request from the SDK's static app, channel and identity values plus the etag
 * held by ConfigStore, and posts it. On an HTTP 200 it decodes the body into a ConfigResponse,
 * hands it to ConfigStore.update, then notifies ConfigStore's registered listener. The caller's
 * listener is called afterwards unless the task is silent, whether or not the status was 200. Any
 * throwable is printed and swallowed.
 */
package com.dataeye.config;

import com.dataeye.ConfigParamsUpdateListener;
import com.dataeye.model.ConfigRequest;
import com.dataeye.model.ConfigResponse;
import com.dataeye.protocol.ByteReader;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * 向服务器端请求配置更新
 */
class ConfigUpdateTask implements Runnable {
	private final ConfigParamsUpdateListener listener;
	/**
	 * True when created for background use, which suppresses the caller's callback at the end of
	 * run.
	 */
	private final boolean silent;

	ConfigUpdateTask(boolean isBackground, ConfigParamsUpdateListener listener) {
		silent = isBackground;
		this.listener = listener;
	}

	@Override
	public void run() {
		HttpResponse httpResponse;
		try {
			ConfigRequest configParams = new ConfigRequest();
			configParams.appId = DataEyeSdk.appId;
			configParams.channelId = DataEyeSdk.channelId;
			configParams.deviceUid = Identity.getDeviceUid();
			configParams.accountId = Identity.getAccountId();
			configParams.appVersion = DataEyeSdk.appVersion;
			configParams.platform = 2;
			
			configParams.etag = ConfigStore.getEtag();
			SdkLog.info("DCconfigParams attrs: etag = " + configParams.etag);

			httpResponse = SdkUtils.post("http://cf.gdatacube.net/config/update", configParams);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				byte[] bytes = SdkUtils.decode(EntityUtils
						.toByteArray(httpResponse.getEntity()));
				ConfigResponse response = new ConfigResponse();
				response.read(new ByteReader(bytes));
				ConfigStore.update(response);
				
					if(ConfigStore.updateListener!=null){
						ConfigStore.updateListener.onConfigUpdated();
					}
				
			}
			if ((!silent) && (this.listener != null))
				this.listener.callback();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
