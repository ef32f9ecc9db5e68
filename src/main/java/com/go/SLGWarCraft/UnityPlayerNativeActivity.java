/*
 * Connects a Unity game hosted in a NativeActivity to an SDK reached through OutFace, and adds
 * sharing, URL download, network checks and crash reporting. Unity calls the static Sdk* methods,
 * which post Messages to the static UIHandler so the SDK calls run on that handler's looper. Login
 * and pay do not call the SDK at once: they re-run out.init, and initback resumes the request when
 * it reports "0", using the initFromLogin/initFromPay flags and the saved pay fields as shared
 * state. Results go back to Unity through UnitySendMessage to named game objects. onCreate sets
 * activityInstance and runs InitSDK, and the lifecycle overrides forward to the SDK only once
 * isOutInited is true.
 */
package com.go.SLGWarCraft;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dataeye.DCAgent;
import com.unity3d.player.UnityPlayer;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.OutFace;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class UnityPlayerNativeActivity extends NativeActivity {
	/**
	 * Message.what codes shared by the Sdk* entry points and UIHandler; Constant_Init has no case
	 * in handleMessage, so it would fall to default and do nothing.
	 */
	public static final int Constant_Init = 0;
	public static final int Constant_Login = 1;
	public static final int Constant_Pay = 2;
	public static final int Constant_Submit_User_Info = 3;
	public static final int Constant_Quit_Game = 4;
	protected UnityPlayer mUnityPlayer;
	/**
	 * Assigned at the start of onCreate; the static helpers (getChannel, the share calls,
	 * getAppVersion) dereference it, so they need onCreate to have run first.
	 */
	public static UnityPlayerNativeActivity activityInstance;
	static boolean showLog = false;
	/**
	 * Set by Unity through SoundSystemInitFinish; until then pause, resume, share and exit-box
	 * results are not sent to the Unity objects.
	 */
	private static boolean mIsSoundSystemInited = false;
	// 是否有SDK退出框，由outInitLaunch回调设置
	private static boolean hasExitBox = false;
	/**
	 * Set when a share starts; the next onResume after sound init reports ShareWXSuccess and
	 * clears it, so any return to the activity counts as a finished share.
	 */
	private static boolean hasShared=false;
	/**
	 * When true, onPause skips the pause messages to Unity; onPause always resets it to false.
	 */
	private boolean mSplashRequestPause = false;

	/**
	 * A Handler built without a looper binds to the looper of the thread that first initializes
	 * this class, and every Sdk* request runs there.
	 */
	private static Handler uiHandler = new UIHandler();
	private static OutFace out;
	/**
	 * Becomes true only when initback reports "0", and false on any other init result.
	 */
	private static boolean isinit = false;
	private static boolean isEnterGame = false;
	/**
	 * Stops InitSDK from running twice and gates every lifecycle call forwarded to out.
	 */
	private static boolean isOutInited = false;

	// 来自登陆的启动
	static boolean initFromLogin = false;
	// 来自购买的启动
	static boolean initFromPay = false;

	// 部落传奇
	private static String cpid = "YOUR_CP_ID";
	/**
	 * Passed on every out.init call; gamekey is also passed to login, pay and callBack.
	 */
	private static String gameid = "YOUR_GAME_ID";
	private static String gamekey = "YOUR_GAME_KEY";
	private static String gamename = "部落传奇";
	private static String uInfo = "";
	/**
	 * Saved by aSdkPay and read in initback, which runs the pay once init succeeds.
	 */
	static String mGoodsName;
	static String mPrice;
	static String mOrderGo;
	static String mPayNotifyURL;
	/**
	 * Looked up by reflection in onCreate; it stays null if OutFace has no
	 * outConfigurationChanged, and onConfigurationChanged then skips the SDK.
	 */
	private static Method configurationChangedMethod = null;
	public OutFace.FlyFishSDK outCallback = null;
	private boolean needRestart = false;
	private WXShareHelper mShareHelper = null;

	/**
	 * Sends "1" or "0" to Unity; this lets Unity ask for the exit-box flag when the outInitLaunch
	 * callback came before sound init and so did not push it.
	 */
	public static void CheckHasExitBox() {
		UnityPlayer.UnitySendMessage("UISystem", "CheckExitBoxCallback", hasExitBox ? "1" : "0");
	}

	public static void GetUserInfo(String info) {
		uInfo = info;
	}
	
	/**
	 * mShareHelper is created by InitWxShare at the end of onCreate, so the share calls need
	 * onCreate to have finished.
	 */
	public static void ShareTextToWX(String content) {
		hasShared = true;
		activityInstance.mShareHelper.ShareTextToWX(content);
	}
	
	public static void ShareWebpageToWX(String url, String title, String content) {
		hasShared = true;
		activityInstance.mShareHelper.ShareWebpageToWX(url,title,content);
	}
	
	public static boolean IsWXInstalled() {
		return activityInstance.mShareHelper.IsWXInstalled();
	}
	
	public static void LoginFail(String code) {
		UnityPlayer.UnitySendMessage("InitialUI", "SdkLoginFail", code);
	}

	public static void LoginSuccess(String infos) {
		UnityPlayer.UnitySendMessage("InitialUI", "SdkLoginSuccess", infos);
	}

	/**
	 * Posts rather than calls, so aSdkLogin runs on the handler's looper whatever thread Unity
	 * uses.
	 */
	public static void SdkLogin() throws RemoteException {
		if (showLog) {
			Log.w("xxsg", "unity call SdkLogin()");
		}
		Message message = new Message();
		message.what = Constant_Login;
		uiHandler.sendMessage(message);
	}

	/**
	 * The id travels as a string and handleMessage parses it with Integer.parseInt, so "12"
	 * becomes 12, while a non-numeric id throws NumberFormatException inside handleMessage.
	 */
	public static void SdkPay(String id, String goodsName, String price, String orderGo, String payNotifyURL) throws RemoteException {
		Message message = new Message();
		message.what = Constant_Pay;
		message.obj = new String[] { id, goodsName, price, orderGo, payNotifyURL };
		uiHandler.sendMessage(message);
	}

	public static void SdkRequestQuit() {
		Log.w("xxbl","4444444444444444444");
		// The quit request is dropped entirely for the "w-a-qihoo" channel; the literal comes
		// first, so a null channel just fails the match.
		if (!"w-a-qihoo".equals(getChannel())) { 
			Log.w("xxbl","555555555");
			Message message = new Message();
			message.what = Constant_Quit_Game;
			uiHandler.sendMessage(message);
		}
	}

	public static void SdkSubmitUserInfo(String info) {
		Message message = new Message();
		message.what = Constant_Submit_User_Info;
		message.obj = info;
		uiHandler.sendMessage(message);
	}

	public static void SetIsEnterGame() {
		isEnterGame = true;
	}
	
	public static void SoundSystemInitFinish() {
		mIsSoundSystemInited = true;
	}

	public static void StartDownload(String url) {
		// The Intent is built and started on the UI thread; ACTION_VIEW hands the URL to whatever
		// app handles it.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				UnityPlayer.currentActivity.startActivity(intent);
			}
		});
	}

	/**
	 * Login is deferred: the flag makes initback call out.login after a "0" result, or LoginFail
	 * with the init code on failure.
	 */
	public static void aSdkLogin() throws RemoteException {
		if (showLog) {
			Log.w("xxsg", "aSdkLogin::isinit: " + isinit);
		}
		initFromLogin = true;
		out.init(cpid, gameid, gamekey, gamename);
	}

	public static void aSdkPay(int id, String goodsName, String price, String orderGo, String payNotifyURL) throws RemoteException {
		// A second pay request within 3 seconds of the last accepted one is dropped, and Unity
		// gets no callback for it.
		if (isValidHits()) {
			mGoodsName = goodsName;
			mPrice = price;
			mOrderGo = orderGo;
			mPayNotifyURL = payNotifyURL;
			initFromPay = true;
			out.init(cpid, gameid, gamekey, gamename);
		}
	}

	public static void aSdkSubmitUserInfo(String info) {
		Log.w("userinfo", "uInfo: " + info);
		out.outInGame(info);
	}

	/**
	 * Returns "0.0.0" when versionName is null or empty, and "" when the package lookup throws.
	 */
	public static String getAppVersion() {
		String versionName = "";
		try {
			versionName = activityInstance.getPackageManager().getPackageInfo(activityInstance.getPackageName(), 0).versionName;
			if (versionName == null || versionName.length() <= 0) {
				versionName = "0.0.0";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * Reads the DC_CHANNEL meta-data string; it is null if that key is absent and "" only when the
	 * package is not found, so callers compare with the literal first.
	 */
	public static String getChannel() {
		String channel = "";
		PackageManager packageManager = activityInstance.getPackageManager();
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(activityInstance.getPackageName(), PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("DC_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return channel;
	}

	public static int getExtraSplash() {
		int flag = 0;
		PackageManager packageManager = activityInstance.getPackageManager();
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(activityInstance.getPackageName(), PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 when Extra_Splash is absent, which leaves the extra splash
			// off.
			flag = appInfo.metaData.getInt("Extra_Splash");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return flag;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		if (networkInfo == null) {
			return false;
		} else {
			// Only CONNECTED counts, so a network that is still CONNECTING is reported as
			// unavailable.
			return networkInfo.getState() == NetworkInfo.State.CONNECTED;
		}
	}


	// 两次调用间隔超过3秒才有效
	protected static boolean isValidHits() {
		// Example: lastClickTime starts at 0, so the first call passes; after an accepted call at
		// 10000 ms, a call at 12500 (gap 2500) fails without moving lastClickTime, and one at
		// 13001 (gap 3001) passes.
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) > 3000) {
			lastClickTime = curClickTime;
			return true;
		}
		return false;
	}

	public static void restartGame() {
		Log.w("huawei", "loginback: 8");
		// Schedules an alarm 100 ms ahead that relaunches this activity class, then kills the
		// process, so the restart comes from the alarm and not from this code.
		Intent intent = new Intent(activityInstance, activityInstance.getClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pendingIntent = PendingIntent.getActivity(activityInstance, 123456, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
		AlarmManager am = (AlarmManager) activityInstance.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);

		Log.w("huawei", "loginback: 9");
		System.exit(0);
		Log.w("huawei", "loginback: 10");
	}

	public static void startCopyAssetBundles(boolean isNewPatch) {
		CopyAssetBundleTask copyTask = new CopyAssetBundleTask();
		// execute takes varargs, so the flag is boxed into a one-element Boolean array.
		Boolean[] isNew = new Boolean[] { Boolean.valueOf(isNewPatch) };
		copyTask.execute(isNew);
	}

	public static void startSplashActivity() {
		activityInstance._startSplashActivity();
	}

	public UnityPlayerNativeActivity() {

	}

	/**
	 * The order is: build the callback, get the OutFace instance, call outInitLaunch with a
	 * listener that starts init on code 0, call outOnCreate, register outCallback, and only then
	 * set isOutInited, so the lifecycle forwarding starts after setup. Later calls do nothing.
	 */
	public void InitSDK() {
		if (!isOutInited) {
			outCallback = new OutFace.FlyFishSDK() {

				// 初始化回调
				// 返回 0 初始化成功，其他为失败，2 表示无网络
				@Override
				public void initback(String gameback) throws RemoteException {
					if (showLog) {
						Log.w("xxsg", "initback: " + gameback);
					}
					// 初始化成功
					if ("0".equals(gameback)) {
						isinit = true;
						if (showLog) {
							Log.w("xxsg", "initback, initFromLogin: " + initFromLogin + ", initFromPay: " + initFromPay);
						}
						if (initFromLogin) {
							// 初始化时如果是登陆调用的，则登陆
							initFromLogin = false;

							// On these two channels login is posted to the UI thread; on the
							// others it runs directly on the callback's thread.
							if ("a-papa".equals(getChannel()) || "a-tencent".equals(getChannel())) {
								UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										out.login(activityInstance, "myself", gamekey);
									}
								});
							} else {
								out.login(activityInstance, "myself", gamekey);
							}

						}
						// 初始化时如果是支付调用的，则支付
						if (initFromPay) {
							initFromPay = false;
							// Uses the fields saved by the earlier aSdkPay call that set
							// initFromPay.
							out.pay(activityInstance, mOrderGo, mPayNotifyURL, mPrice, mGoodsName, "", gamekey);
						}

					} else {
						// 初始化失败
						isinit = false;
						if (initFromLogin) {
							// 初始化时如果是登陆调用的，则剔除登陆回调
							initFromLogin = false;
							LoginFail(gameback);

						}
						if (initFromPay) {
							// 初始化时如果是支付调用的，则剔除支付回调
							initFromPay = false;
						}
						// 给予无网络的提示
						if ("2".equals(gameback)) {
							Toast.makeText(activityInstance, "网络异常，请检查网络连接！", Toast.LENGTH_SHORT).show();
						}
					}
				}

				// 登陆回调
				// code 0 登陆成功；2 时如果已进入游戏，则提示重启游戏
				@Override
				public void loginback(String uid, String session, String code, String extra) throws RemoteException {
					if (showLog) {
						Log.w("xxsg", "loginback: " + code);
					}


					Log.w("huawei", "loginback: 0" + code);
					if ("0".equals(code)) {
						// Unity receives uid and session joined by a bar, e.g. uid "42" and
						// session "abc" give "42|abc".
						LoginSuccess(uid + "|" + session);
						Log.w("huawei", "loginback: 1" + code);
						// needRestart is only ever set false in this class, so this branch
						// runs only if something else sets it.
						if (needRestart) {
							Log.w("huawei", "loginback: 2" + code);
							needRestart = false;
							// The dialog opens 100 ms later, through a Handler bound to the looper
							// of the thread running this callback.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									Log.w("huawei", "loginback: 3");
									dialog();
								}
							}, 100);
						}
					} else {
						Log.w("huawei", "loginback: 4" + code);
						LoginFail(code);
						if ("2".equals(code)) {
							Log.w("huawei", "loginback: 5" + code);
							// 玩家已进入游戏
							if (isEnterGame) {
								Log.w("huawei", "loginback: 6" + code);
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										Log.w("huawei", "loginback: 7");
										dialog();
									}
								}, 100);
							}
						}
					}
				}

				// 支付回调
				@Override
				public void payback(String orderID, String proID, String payCode, String proName, String proPrice, String proCount) throws RemoteException {
					if (showLog) {
						Log.w("xxsg", "payback: " + proID);
					}
				}

				// 查询回调
				@Override
				public void queryback(String cpOrderID, String orderID, String payCode, String extra) throws RemoteException {
					if (showLog) {
						Log.w("xxsg", "queryback: " + cpOrderID);
					}

				}

				// Confirming dismisses the dialog and calls restartGame, which relaunches the app
				// through an alarm and exits the process.
				protected void dialog() {
					AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayerNativeActivity.this);
					builder.setMessage("\t\t\t\t\t\t\t\t\t\t   游戏即将重启！");
					builder.setTitle("\t                   提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							restartGame();
						}
					});
					builder.create().show();

				}

			};

			out = OutFace.getInstance(this);
			out.setDebug(false);
			out.outInitLaunch(this, false, new CallBackListener() {
				@Override
				public void callback(int code, boolean exitBox) {
					// The flag is always stored but pushed to Unity only if the sound system is
					// ready; otherwise Unity has to ask through CheckHasExitBox.
					hasExitBox = exitBox;
					Log.w("xxbl","out.outInitLaunch::callback111111111: " + exitBox);
					Log.w("xxbl","out.outInitLaunch::callback222222222222222: " + mIsSoundSystemInited);
					if (mIsSoundSystemInited) {
						Log.w("xxbl","out.outInitLaunch::callback3333333333333: " + hasExitBox);
						UnityPlayer.UnitySendMessage("UISystem", "CheckExitBoxCallback", hasExitBox ? "1" : "0");
					}
					
					if (showLog) {
						Log.w("xxsg", "out.outInitLaunch::callback: " + code);
					}
					// code 0 starts init here, so initback can arrive with no pending login or pay
					// and only sets isinit.
					if (code == 0) {
						out.init(cpid, gameid, gamekey, gamename);
					}
				}
			});
			out.outOnCreate(this);
			out.callBack(outCallback, gamekey);
			isOutInited = true;
		}
	}

	/**
	 * Posts the process exit to the UI thread.
	 */
	void QuitGame() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				System.exit(0);
			}
		});
	}

	public void _startSplashActivity() {
		// InitSDK is guarded by isOutInited, so this call does nothing once onCreate's call has
		// finished setup; it matters only if that has not happened yet.
		if ("a-tencent".equals(getChannel())) {
			InitSDK();
		}
		// A positive Extra_Splash value shows SplashActivity over the game with a fade in and out.
		if (getExtraSplash() > 0) {
			startActivity(new Intent(this, SplashActivity.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	// 无网络时提示玩家去设置网络或退出
	public void checkNetwork() {
		// The settings screen is opened with request code 0, so its result reaches
		// onActivityResult, which also forwards it to the SDK.
		if (!isNetworkAvailable(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					startActivityForResult(intent, 0);
				}
			});
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					System.exit(0);
				}
			});
			builder.show();
		}
	}

	// ********************Life Circle*********************************////

	protected static long lastClickTime;

	public boolean dispatchKeyEvent(KeyEvent event) {

		// ACTION_MULTIPLE events go straight to Unity; the others pass through super, which routes
		// them to onKeyDown and onKeyUp, and those inject them too.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return mUnityPlayer.injectEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (isOutInited) {
			out.outActivityResult(this, requestCode, resultCode, data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Unity is always told of configuration changes; the SDK is told only after init and only
		// if the reflective lookup succeeded.
		mUnityPlayer.configurationChanged(newConfig);
		if (isOutInited) {
			if (configurationChangedMethod != null) {
				try {
					configurationChangedMethod.invoke(out, newConfig);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first, because getChannel and InitWxShare later in onCreate read
		// activityInstance.
		activityInstance = this;
		try {
			configurationChangedMethod = OutFace.class.getDeclaredMethod("outConfigurationChanged", Configuration.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			System.out.println("configurationChangedMethod Load failed");
		}

		// requestWindowFeature has to come before any window content is set, so it runs before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Releases the native window surface from NativeActivity so the UnityPlayer view set below
		// can render into the window.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// The handler's constructor captures the previous default handler, so this has to be
		// installed after any handler it should chain to.
		Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
		
		// Channel "a-mzw" delays InitSDK by 2000 ms, so until then isOutInited is false and the
		// lifecycle calls are not forwarded.
		if ("a-mzw".equals(getChannel())) {
			// 该渠道延时初始化SDK
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					InitSDK();
				}
			}, 2000);	
		} else {
			InitSDK();
		}
		

		checkNetwork();

		InitWxShare();
	}

	/**
	 * Adds device details to the crash trace, reports it, then hands the crash on to the handler
	 * that was installed before it.
	 */
	class MyCrashHandler implements Thread.UncaughtExceptionHandler {
		private static final String TAG = "XXSG";

		private Thread.UncaughtExceptionHandler defaultUEH;

		public MyCrashHandler() {
			this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		}

		@Override
		public void uncaughtException(Thread t, Throwable e) {
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			// 创建StackTraceElement的数组,将手机型号,Android版本号和指纹信息存入该数组
			StackTraceElement[] oldArray = e.getStackTrace();
			// Three frames are appended: a trace of 10 frames becomes 13, with MODEL, VERSION and
			// FINGERPRINT at indexes 10, 11 and 12.
			StackTraceElement[] newArr = new StackTraceElement[oldArray.length + 3];
			// 数组复制
			System.arraycopy(oldArray, 0, newArr, 0, oldArray.length);
			// 手机信息添加到数组中
			newArr[newArr.length - 3] = new StackTraceElement("Android", "MODEL", Build.MODEL, -1); // 手机型号
			newArr[newArr.length - 2] = new StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1); // 手机版本
			newArr[newArr.length - 1] = new StackTraceElement("Android", "FINGERPRINT", Build.FINGERPRINT, -1); // 指纹

			e.setStackTrace(newArr);
			e.printStackTrace(printWriter);
			String result = writer.toString();
			printWriter.close();

			// 上报错误
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				DCAgent.reportError("unKnowError", result);
			}
			// Passing the crash on keeps the platform's normal crash handling after the report.
			this.defaultUEH.uncaughtException(t, e);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (isOutInited) {
			out.outNewIntent(this, intent);
		}
	}

	protected void onPause() {
		super.onPause();
		if (mIsSoundSystemInited) {
			// The pause messages are sent only after sound init and only when mSplashRequestPause
			// is false.
			if (!mSplashRequestPause) {
				// 在后台暂停音乐
				
				UnityPlayer.UnitySendMessage("SoundSystem", "OnSoundPause", "");
				UnityPlayer.UnitySendMessage("GameSystem", "OnCustomApplicationPause", "pause");
			}
		}
		mUnityPlayer.pause();
		mSplashRequestPause = false;
		if (isOutInited) {
			out.outOnPause(this);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isOutInited) {
			out.outRestart(this);
		}
	}

	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
		if (mIsSoundSystemInited) {
			UnityPlayer.UnitySendMessage("SoundSystem", "OnSoundResume", "");
			UnityPlayer.UnitySendMessage("GameSystem", "OnCustomApplicationPause", "resume");
			
			// The share result is reported only after sound init; before then hasShared stays set
			// until a later resume.
			if (hasShared) {
				UnityPlayer.UnitySendMessage("UISystem", "ShareWXSuccess", "");
				hasShared = false;
			}
		}
		if (isOutInited) {
			out.outOnResume(this);
		}
	}

	protected void onStart() {
		super.onStart();
		if (isOutInited) {
			out.outOnStart(this);
		}
	}

	protected void onStop() {
		super.onStop();
		if (isOutInited) {
			out.outOnStop(this);
		}
	}

	protected void onDestroy() {
		// Unity is shut down before the activity's own teardown and the SDK's outDestroy.
		mUnityPlayer.quit();
		super.onDestroy();
		if (isOutInited) {
			out.outDestroy(this);
		}
	}

	// Notify Unity of the focus change.
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// Pass any events not handled by (unfocused) views straight to UnityPlayer
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/* API12 */
	public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	private void InitWxShare() {
		// appId stays "" if the package lookup fails; the helper is still created, so the share
		// calls always find a non-null mShareHelper once this has run.
		String appId = "";
		PackageManager packageManager = activityInstance.getPackageManager();
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo(activityInstance.getPackageName(), PackageManager.GET_META_DATA);
			appId = appInfo.metaData.getString("WX_APP_ID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		mShareHelper = new WXShareHelper(appId, this);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	// 在主线程处理Unity发来的SDK请求
	private static class UIHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			// Runs each Unity request on this handler's looper; Login and Pay throw
			// RemoteException, which is printed and not passed back to Unity.
			switch (message.what) {
				case Constant_Login:
					if (showLog) {
						Log.w("xxsg", "handleMessage switch case Constant_Login:");
					}
					try {
						aSdkLogin();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;
				case Constant_Pay: {
					String[] params = (String[]) message.obj;
					int id = Integer.parseInt(params[0]);
					String goodsName = params[1];
					String price = params[2];
					String orderGo = params[3];
					String payNotifyURL = params[4];
					try {
						aSdkPay(id, goodsName, price, orderGo, payNotifyURL);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;
				}
				case Constant_Submit_User_Info:
					aSdkSubmitUserInfo((String) message.obj);
					break;
				case Constant_Quit_Game: {
					Log.w("xxbl", "aSdkLogin::isinit:777777777777777777777777 " + isinit);
					// uInfo starts as "" and is replaced by GetUserInfo, so the latest user info
					// is always submitted before outQuit unless GetUserInfo was given null.
					if (uInfo != null) {
						out.outInGame(uInfo);
					}
					out.outQuit(activityInstance);
					break;
				}
				default:
					break;
			}
		}
	}
}
