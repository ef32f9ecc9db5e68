/*
 * Static helpers that read device, network and app facts and send config requests over plain HTTP.
 * Lookups that can fail, such as IMEI, MAC and version name, catch every exception and return an
 * empty string, so callers get "" instead of null or a throw. Several helpers read the context
 * stored in SdkConfig, so they need InitRunnable to have run first. post builds a new client on
 * each call and returns the raw response, and decode unpacks a gzip body into bytes.
 */
package com.dataeye.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dataeye.model.ConfigRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * 设备信息采集和网络请求
 */
class SdkUtils {

	static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	static String getMacAddress(Context context) {
		try {
			String mac = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	static String getPackageName() {
		return SdkConfig.getContext().getPackageName();
	}

	/** 安装包的版本号 */
	static String getDefaultVersion() {
		try {
			Context context = SdkConfig.getContext();
			String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return version == null ? "" : version;
		} catch (Exception e) {
			return "";
		}
	}

	static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	static String getDeviceModel() {
		return Build.MODEL;
	}

	static String getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network, or one not yet connected, gives an empty string instead of a type
		// name.
		if (info == null || !info.isConnected()) {
			return "";
		}
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return "WIFI";
		case ConnectivityManager.TYPE_MOBILE:
			return "MOBILE";
		// Any other connection type, such as ethernet or Bluetooth, is reported as OTHER.
		default:
			return "OTHER";
		}
	}

	static String getCarrier(Context context) {
		String carrier = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getNetworkOperatorName();
		return carrier == null ? "" : carrier;
	}

	/** 屏幕分辨率，宽*高 */
	static String getResolution() {
		DisplayMetrics metrics = SdkConfig.getContext().getResources().getDisplayMetrics();
		// For example, a 1080 by 1920 display gives "1080*1920".
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	/** 用户设置的版本号（setAppVersion），未设置时为安装包的版本号 */
	static String getAppVersion(Context context) {
		String version = PrefsStore.get(context).getString("DC_APPVERSION", "");
		// A saved DC_APPVERSION wins; only an empty or absent one falls back to the package
		// versionName, which may itself be empty.
		return TextUtils.isEmpty(version) ? getDefaultVersion() : version;
	}

	/**
	 * POST请求，代理取自系统属性（http.proxyHost、http.proxyPort）。只用http：不建SSL连接工厂，
	 * 它与系统自带的旧版org.apache.http类冲突
	 */
	static HttpResponse post(String url, ConfigRequest request) throws IOException {
		// Connecting and each wait for data are capped at 10 seconds apiece, and the call blocks
		// its thread meanwhile.
		RequestConfig config = RequestConfig.custom().setConnectTimeout(10000).setSocketTimeout(10000).build();
		Registry<ConnectionSocketFactory> sockets = RegistryBuilder.<ConnectionSocketFactory> create()
				.register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
		HttpPost post = new HttpPost(url);
		post.setEntity(new ByteArrayEntity(request.toBytes()));
		// useSystemProperties also picks up the other http.* system properties; the status code
		// and body are left for the caller to check.
		return HttpClientBuilder.create().useSystemProperties().setDefaultRequestConfig(config)
				.setConnectionManager(new BasicHttpClientConnectionManager(sockets)).build().execute(post);
	}

	/** 解开服务器返回内容的gzip压缩 */
	static byte[] decode(byte[] bytes) throws IOException {
		// The constructor throws an IOException when the bytes do not start with a gzip header, so
		// bodies that are not compressed must not be passed in.
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		// read returns -1 at end of stream; until then each chunk of up to 4096 bytes is appended.
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toByteArray();
	}
}
