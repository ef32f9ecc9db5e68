/*
 * Runs the shell's Unity-facing jobs one per test: the exit-box flag, WeChat sharing, downloads,
 * the splash, asset bundle copies, the crash handler, the restart after an in-game logout, and
 * input events. Each test starts the game with Game.start, then reads what reached Unity through
 * Game.unity() or what was logged through Game.logs. Tests that need another setup, such as
 * DC_CHANNEL set to a-tencent, call Game.setMetaData before Game.start.
 */
package com.go.SLGWarCraft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import fly.fish.aidl.MyRemoteService;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The game shell's jobs besides login, role info, pay and quit, on the shipped setup (papa, a-papa). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class ShellJobsTest {
	@Test
	public void checkHasExitBoxAnswersPapasFlag() {
		Game.start();
		UnityPlayerNativeActivity.CheckHasExitBox();
		// The whole list is compared: Game.start leaves only "resume", and the default setup
		// answers 1 where some channels answer 0.
		assertEquals(Arrays.asList("resume", "UISystem.CheckExitBoxCallback(1)"), Game.unity());
	}

	@Test
	public void weChatShareReachesTheApiAndTheNextResumeReportsItOnce() {
		UnityPlayerActivity activity = Game.start();
		WXShareHelper helper = ReflectionHelpers.getField(activity, "mShareHelper");
		assertEquals("wx0000000000000000", ReflectionHelpers.getField(helper.api, "appId"));
		List<Object> sent = new ArrayList<>();
		// Each call on the proxy records its first argument, or its method name when it has no
		// arguments. The handler returns add's result, true, which is what makes IsWXInstalled
		// pass below.
		helper.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] { IWXAPI.class },
				(proxy, method, args) -> sent.add(args == null ? method.getName() : args[0]));
		assertTrue(UnityPlayerNativeActivity.IsWXInstalled());
		UnityPlayerNativeActivity.ShareTextToWX("hello");
		UnityPlayerNativeActivity.ShareWebpageToWX("http://game.example/", "title", "come");
		// Index 0 holds the argument-free call made by IsWXInstalled, so the text share sits at 1
		// and the webpage share at 2.
		SendMessageToWX.Req text = (SendMessageToWX.Req) sent.get(1);
		assertEquals("hello", ((WXTextObject) text.message.mediaObject).text);
		SendMessageToWX.Req page = (SendMessageToWX.Req) sent.get(2);
		assertEquals("http://game.example/", ((WXWebpageObject) page.message.mediaObject).webpageUrl);
		assertEquals("title come", page.message.title + " " + page.message.description);

		// Two resumes after SoundSystemInitFinish must yield a single ShareWXSuccess: the share is
		// reported on the next resume and not again.
		UnityPlayerNativeActivity.SoundSystemInitFinish();
		activity.onResume();
		activity.onResume();
		assertEquals(1, Game.unity().stream().filter(m -> m.equals("UISystem.ShareWXSuccess()")).count());
	}

	@Test
	public void downloadViewsTheUrlOnTheUiThread() throws Exception {
		UnityPlayerActivity activity = Game.start();
		// StartDownload is called from a thread other than the main one; nothing is started until
		// Game.idle runs the main looper, so the VIEW intent is posted there rather than started
		// directly.
		Thread unity = new Thread(() -> UnityPlayerNativeActivity.StartDownload("http://game.example/g.apk"));
		unity.start();
		unity.join();
		assertNull(shadowOf(activity).peekNextStartedActivity());
		Game.idle();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://game.example/g.apk", view.getDataString());
	}

	@Test
	public void splashShowsItsImageAndFinishes() {
		UnityPlayerActivity activity = Game.start();
		UnityPlayerNativeActivity.startSplashActivity();
		Intent splash = shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
		SplashActivity shown = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
		ImageView image = (ImageView) shadowOf(shown).getContentView();
		assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());
		// Two seconds of main-looper time must be enough for the splash to finish on its own.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(shown.isFinishing());
	}

	@Test
	public void onTencentWithoutExtraSplashTheSplashCallOnlyInitsTheSdk() {
		Game.setMetaData("DC_CHANNEL", "a-tencent");
		Game.setMetaData("Extra_Splash", "0");
		UnityPlayerActivity activity = Game.start();
		// isOutInited is forced false so that startSplashActivity has to init the SDK itself. The
		// log is cleared so that the init from Game.start is not counted; the result must be
		// exactly one "papa init" and no started activity.
		ReflectionHelpers.setStaticField(UnityPlayerNativeActivity.class, "isOutInited", false);
		ShadowLog.clear();
		UnityPlayerNativeActivity.startSplashActivity();
		assertEquals(Arrays.asList("papa init"), Game.logs("StandIn"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void assetBundlesAreCopiedAndDataClassOnlyWhenAsked() {
		UnityPlayerActivity activity = Game.start();
		// Running AsyncTasks inline makes each startCopyAssetBundles finish before it returns, so
		// files and messages can be checked at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		UnityPlayerNativeActivity.startCopyAssetBundles(false);
		File dir = activity.getExternalFilesDir(null);
		assertTrue(new File(dir, "ArtRes/ui.unity3d").exists());
		assertFalse(new File(dir, "DataClass").exists());
		UnityPlayerNativeActivity.startCopyAssetBundles(true);
		assertTrue(new File(dir, "DataClass/config.unity3d").exists());
		String copy = "PlatformInterfaces.ReportCopyAnAssetBundle(";
		String done = "PlatformInterfaces.CopyAssetBundleFinish(succeed)";
		// Each run reports its bundle count first (1 with false, 2 with true), then one
		// ReportCopyAnAssetBundle per bundle and a single finish. ArtRes is copied again on the
		// second run even though it already exists.
		assertEquals(Arrays.asList("resume", "PlatformInterfaces.ReportAssetBundleCount(1)", copy + "ArtRes/ui.unity3d)",
				done, "PlatformInterfaces.ReportAssetBundleCount(2)", copy + "ArtRes/ui.unity3d)",
				copy + "DataClass/config.unity3d)", done), Game.unity());
		File bundle = new File(dir, "ArtRes/ui.unity3d");
		// Swapping the copied file for a directory of the same name makes the next copy of it
		// fail, which must end in CopyAssetBundleFinish(fail).
		assertTrue(bundle.delete() && bundle.mkdir());
		UnityPlayerNativeActivity.startCopyAssetBundles(false);
		List<String> unity = Game.unity();
		assertEquals("PlatformInterfaces.CopyAssetBundleFinish(fail)", unity.get(unity.size() - 1));
	}

	@Test
	public void aCrashIsReportedWithTheDeviceWhenStorageIsMountedThenHandedOn() {
		List<Throwable> handed = new ArrayList<>();
		// This handler is installed before Game.start; collecting into handed shows that the
		// game's handler passes each crash on to it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.add(e));
		Game.start();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		RuntimeException crash = new RuntimeException("boom");
		// Storage is not mounted at this point, so nothing is written to the DCAgent log, yet the
		// crash is still handed on.
		handler.uncaughtException(Thread.currentThread(), crash);
		assertEquals(0, Game.logs("DCAgent").size());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		handler.uncaughtException(Thread.currentThread(), crash);
		String report = Game.logs("DCAgent").get(0);
		assertTrue(report.startsWith("unKnowError: java.lang.RuntimeException: boom\n\tat " + getClass().getName()));
		// The report ends with the device's model, release and fingerprint, each written as a line
		// in stack-frame form.
		assertTrue(report.endsWith("\tat Android.MODEL(" + Build.MODEL + ")\n\tat Android.VERSION(" + Build.VERSION.RELEASE
				+ ")\n\tat Android.FINGERPRINT(" + Build.FINGERPRINT + ")\n"));
		// Both crashes reach the earlier handler, the unreported one and the reported one.
		assertEquals(Arrays.asList(crash, crash), handed);
	}

	@Test
	public void loggedOutInGameAsksToRestartAndTheButtonRelaunchesThenExits() {
		UnityPlayerActivity activity = Game.start();
		// Status "2" under flag "login", sent to MyRemoteService, is the logged-out notice this
		// test is about.
		Intent loggedOut = new Intent(activity, MyRemoteService.class).putExtra("flag", "login").putExtra("status", "2");
		activity.startService(loggedOut);
		Game.run();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Before SetIsEnterGame, the notice only tells Unity SdkLoginFail(2) and raises no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		UnityPlayerNativeActivity.SetIsEnterGame();
		activity.startService(loggedOut);
		Game.run();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("游戏即将重启！"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Clicking the positive button must schedule the relaunch alarm and then exit, which
		// runUntilExit reports as true.
		assertTrue(Game.runUntilExit());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(UnityPlayerActivity.class.getName(), relaunch.getComponent().getClassName());
		// FLAG_ACTIVITY_NEW_TASK is required because the relaunch comes from a PendingIntent
		// outside any activity task.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, relaunch.getFlags());
		// Each of the two notices told Unity SdkLoginFail(2), whether or not the game had been
		// entered.
		assertEquals(Arrays.asList("resume", "InitialUI.SdkLoginFail(2)", "InitialUI.SdkLoginFail(2)"), Game.unity());
	}

	@Test
	public void keyTouchAndGenericMotionEventsReachUnity() {
		UnityPlayerActivity activity = Game.start();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		// The (time, characters, deviceId, flags) constructor builds an ACTION_MULTIPLE key event,
		// which must also reach Unity.
		activity.dispatchKeyEvent(new KeyEvent(0, "x", 0, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
		// The action name is pulled out of each injectEvent message in dispatch order, covering
		// key, touch and generic motion events.
		assertEquals(Arrays.asList("ACTION_DOWN", "ACTION_UP", "ACTION_MULTIPLE", "ACTION_DOWN", "ACTION_HOVER_MOVE"),
				Game.unity().stream().filter(m -> m.startsWith("injectEvent"))
						.map(m -> m.replaceAll(".*action=(\\w+).*", "$1")).collect(Collectors.toList()));
	}
}
