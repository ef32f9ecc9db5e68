package com.go.SLGWarCraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import fly.fish.aidl.MyRemoteService;
import fly.fish.aidl.OutFace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.AccountServer;

/** Drives the game as Unity and Android would, and plays the host's part for recorded services. */
public class Game {
	/** What the game's callback heard, as "initback 0", "loginback uid session code", "payback order status". */
	public static final List<String> heard = new ArrayList<>();

	/** The game's own callback: InitSDK builds it once a process, as isOutInited says. */
	private static OutFace.FlyFishSDK game;

	/** A role as SdkSubmitUserInfo gets it; %s is the sceneValue (0 enter game, 1 create role). */
	public static final String ROLE = "{\"serverId\":\"7\",\"serverName\":\"s7\",\"playerId\":\"p1\","
			+ "\"playerName\":\"hero\",\"playerLevel\":\"3\",\"sceneValue\":\"%s\"}";

	/** Starts the game with the aggregator set to the given publisher (the setting that overrides publisher.txt). */
	public static UnityPlayerActivity start(String publisher) {
		System.setProperty("publisher", publisher);
		return start();
	}

	public static UnityPlayerActivity start() {
		heard.clear();
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		if (activity.outCallback != null) {
			game = activity.outCallback;
		}
		listen(activity);
		idle();
		return activity;
	}

	/** Registers a callback that records what OutFace reports and hands it on to the game's own. */
	private static void listen(UnityPlayerNativeActivity activity) {
		OutFace.getInstance(activity).callBack(new OutFace.FlyFishSDK() {
			public void initback(String code) throws RemoteException {
				heard.add("initback " + code);
				game.initback(code);
			}

			public void loginback(String uid, String session, String code, String extra) throws RemoteException {
				heard.add("loginback " + uid + " " + session + " " + code);
				game.loginback(uid, session, code, extra);
			}

			public void payback(String orderID, String proID, String payCode, String proName, String proPrice,
					String proCount) throws RemoteException {
				heard.add("payback " + orderID + " " + payCode);
				game.payback(orderID, proID, payCode, proName, proPrice, proCount);
			}

			public void queryback(String cpOrderID, String orderID, String payCode, String extra) throws RemoteException {
				game.queryback(cpOrderID, orderID, payCode, extra);
			}
		}, "");
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper and starts each recorded MyRemoteService intent, as Android would. */
	public static void run() {
		Application app = RuntimeEnvironment.getApplication();
		idle();
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (MyRemoteService.class.getName().equals(intent.getComponent().getClassName())) {
				Robolectric.buildService(MyRemoteService.class, intent).create().startCommand(0, 1);
			}
			idle();
		}
	}

	/** Runs until the callback has heard something that starts with the given text (the account check is off the main thread). */
	public static String await(String prefix) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			run();
			for (String line : heard) {
				if (line.startsWith(prefix)) {
					return line;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("never heard " + prefix + " in " + heard);
	}

	/** Starts the account server stand-in on a free loopback port and points the setting at it. */
	public static AccountServer accountServer() throws IOException {
		AccountServer server = new AccountServer(0);
		setMetaData("accountserver", server.url());
		return server;
	}

	public static void setMetaData(String key, String value) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString(key, value);
	}

	/** The messages Unity was sent, as "Object.Method(message)". */
	public static List<String> unity() {
		return logs("Unity");
	}

	public static List<String> logs(String tag) {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}

	/** Runs the main looper and recorded services until System.exit is called; false when nothing exits. */
	public static boolean runUntilExit() {
		trapExit();
		try {
			run();
			return false;
		} catch (SecurityException exit) {
			return true;
		}
	}

	/** Makes System.exit on this (the test's main) thread throw, so paths that end the process can be followed. */
	public static void trapExit() {
		final Thread main = Thread.currentThread();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				if (Thread.currentThread() != main) {
					return;
				}
				Log.i("Game", "exit " + status);
				throw new SecurityException("exit " + status);
			}
		});
	}
}
