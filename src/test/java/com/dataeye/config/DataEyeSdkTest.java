/*
 * Checks how DataEyeSdk sets itself up from manifest meta-data or explicit ids, collects device
 * facts, keeps a user-set app version, and runs a config update against a local ConfigServer
 * reached through the HTTP proxy properties. Work posted to the SDK's handler thread only runs
 * when sdk() idles that thread's looper, so most tests call it first to finish what the app's
 * start queued. Results are read from static SDK fields and from log lines captured under the
 * DataEye and StandIn tags.
 */
package com.dataeye.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dataeye.ConfigParamsUpdateListener;
import com.dataeye.model.DeviceInfo;
import com.go.SLGWarCraft.Game;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import stub.ConfigServer;

/** Methods share the SDK's statics; appStart… runs first (name order), while they are as the app's start left them. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DataEyeSdkTest {
	/**
	 * The same instance the SDK keeps as its context, which the first test compares against.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Waits until the SDK thread has run what was posted to it. */
	private static void sdk() {
		// Robolectric holds posted tasks until the looper is idled; this runs everything queued so
		// far, so later assertions see finished work.
		shadowOf(SdkHandlerThread.getHandler().getLooper()).idle();
	}

	private static boolean logged(String prefix) {
		// Matches by prefix over every line logged so far under the DataEye tag, so earlier
		// messages in the same test also count.
		return Game.logs("DataEye").stream().anyMatch(line -> line.startsWith(prefix));
	}

	@Test
	public void appStartInitsWithTheManifestsIdsAndTheSdkThreadDoesTheRest() {
		// Checked before sdk(), showing that init itself, on the calling thread, sets the flag and
		// both ids from the manifest.
		assertTrue(DataEyeSdk.initialized);
		assertEquals("abcdef0123456789abcdef0123456789 a-papa", DataEyeSdk.appId + " " + DataEyeSdk.channelId);
		// Context, device info and version are filled only by the posted work, hence the idle
		// before checking them.
		sdk();
		assertEquals(app, SdkConfig.getContext());
		assertNotNull(DataEyeSdk.deviceInfo);
		assertEquals("1.0", DataEyeSdk.appVersion);
		// The manifest id has all 32 characters, so no short-id warning is logged, unlike the
		// 5-character id in the init test.
		assertFalse(logged("Warning"));
	}

	@Test
	public void configUpdateStoresTheServersParametersThenSendsItsEtag() throws Exception {
		sdk();
		ConfigServer server = new ConfigServer(0);
		server.put("notice", "hello");
		// Cloned so the finally block can restore every system property, including the proxy
		// settings below, for later tests.
		Properties saved = (Properties) System.getProperties().clone();
		// Routes the SDK's plain-HTTP request for the fixed cf.gdatacube.net URL to the local
		// server instead.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		List<String> heard = new ArrayList<>();
		ConfigParamsUpdateListener listener = new ConfigParamsUpdateListener() {
			public void onConfigUpdated() {
				heard.add("updated");
			}

			public void callback() {
				heard.add("callback");
			}
		};
		// Set directly on ConfigStore so both the update started by init and the task run below
		// report to it.
		ConfigStore.updateListener = listener;
		try {
			DataEyeSdk.init(app, null, null);
			sdk();
			// The first request has an empty accountId and etag; the second ends with the v1 etag
			// the server answered, as the next assertions show.
			String sent = "config update http://cf.gdatacube.net/config/update appId=" + DataEyeSdk.appId + " channel="
					+ DataEyeSdk.channelId + " deviceUid=" + Identity.getDeviceUid() + " accountId= appVersion=1.0 platform=2 etag=";
			assertEquals(List.of(sent), Game.logs("StandIn"));
			assertEquals("v1", ConfigStore.getEtag());
			assertEquals(List.of("updated"), heard);

			// Run directly on the test thread, so its effects need no idling; this time the
			// listener also hears callback.
			new ConfigUpdateTask(false, listener).run();
			assertEquals(List.of(sent, sent + "v1"), Game.logs("StandIn"));
			// Each server parameter is stored under its own key in the DataEyeConfig preferences.
			assertEquals("hello", app.getSharedPreferences("DataEyeConfig", 0).getString("notice", null));
			assertEquals("v1", ConfigStore.getEtag());
			assertEquals(List.of("updated", "callback"), heard);
		} finally {
			System.setProperties(saved);
			server.stop();
		}
	}

	@Test
	public void deviceInfoComesFromTheDeviceWithoutImeiAndMacWhenPrivacyInfoIsOff() throws Exception {
		sdk();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setNetworkOperatorName("CMCC");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("0a:00:00:00:00:01");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		DataEyeSdk.collectDeviceInfo(app);
		DeviceInfo info = DataEyeSdk.deviceInfo;
		// Reflection over every public field requires each to be a non-empty String, so a new
		// DeviceInfo field must be filled too.
		for (Field field : DeviceInfo.class.getFields()) {
			assertFalse(field.getName(), TextUtils.isEmpty((String) field.get(info)));
		}
		assertEquals("860000000000001 0a:00:00:00:00:01 CMCC com.go.SLGWarCraft 1.0",
				info.imei + " " + info.macAddress + " " + info.carrier + " " + info.packageName + " " + info.defaultVersion);

		// The flag is static and shared, so it is reset right after the call, before an assertion
		// that might fail.
		SdkConfig.disablePrivacyInfo = true;
		DataEyeSdk.collectDeviceInfo(app);
		SdkConfig.disablePrivacyInfo = false;
		// The concatenation equals "" only when imei and mac are each empty.
		assertEquals("", DataEyeSdk.deviceInfo.imei + DataEyeSdk.deviceInfo.macAddress);
	}

	@Test
	public void initWarnsOnAShortIdTakesExplicitIdsFailsWithoutIdOrChannelAndTakesCpaChannels() {
		// A null id argument falls back to DC_APPID only while appId is empty, so the static is
		// cleared first.
		DataEyeSdk.appId = "";
		Game.setMetaData("DC_APPID", "short");
		DataEyeSdk.init(app, null, null);
		// A 5-character id is accepted with a warning rather than rejected.
		assertTrue(DataEyeSdk.initialized && logged("Warning") && "short".equals(DataEyeSdk.appId));

		DataEyeSdk.init(app, "id", "ch");
		assertEquals("id ch", DataEyeSdk.appId + " " + DataEyeSdk.channelId);

		DataEyeSdk.appId = "";
		Game.setMetaData("DC_APPID", null);
		DataEyeSdk.init(app, null, null);
		assertFalse(DataEyeSdk.initialized);
		assertTrue(logged("DataEye SDK init fail , Please check APPID"));

		// With appId already set, a null argument keeps it; emptying channelId and its meta-data
		// isolates the channel check.
		DataEyeSdk.appId = "id";
		DataEyeSdk.channelId = "";
		Game.setMetaData("DC_CHANNEL", null);
		DataEyeSdk.init(app, null, null);
		assertFalse(DataEyeSdk.initialized);
		assertTrue(logged("DataEye SDK init fail , Please check CHANNELID"));

		// While cpaType is 1, a channel saved under DC_CPA_ACTIVATION wins over both the explicit
		// and the manifest channel, as the next two inits show.
		PrefsStore.get(app).edit().putString("DC_CPA_ACTIVATION", "a-first").commit();
		Game.setMetaData("DC_CHANNEL", "a-now");
		SdkConfig.cpaType = 1;
		DataEyeSdk.init(app, "id", "ch");
		assertEquals("a-first", DataEyeSdk.channelId);
		DataEyeSdk.appId = "";
		Game.setMetaData("DC_APPID", "abcdef0123456789abcdef0123456789");
		DataEyeSdk.init(app, null, null);
		assertEquals("a-first", DataEyeSdk.channelId);
		// cpaType 2 ignores the saved channel and takes the manifest's a-now even though "ch" is
		// passed explicitly.
		SdkConfig.cpaType = 2;
		DataEyeSdk.init(app, "id", "ch");
		// Reset before asserting so a failure cannot leak cpaType into later tests.
		SdkConfig.cpaType = 0;
		assertEquals("a-now", DataEyeSdk.channelId);
		assertTrue(DataEyeSdk.initialized);
	}

	@Test
	public void setAppVersionStoresTheUsersVersionAndAnEmptyOneKeepsThePackages() {
		sdk();
		// An empty string is ignored: the version stays the package's 1.0 collected at start.
		DataEyeSdk.setAppVersion("");
		assertEquals("1.0", DataEyeSdk.appVersion);
		DataEyeSdk.setAppVersion("2.1");
		assertEquals("2.1", DataEyeSdk.appVersion);
		// The chosen version is also persisted in the SDK's preferences under DC_APPVERSION.
		assertEquals("2.1", PrefsStore.getString("DC_APPVERSION", ""));
	}
}
