/*
 * Hosts a full-screen WebView payment page and returns its outcome to the caller as an activity
 * result. onCreate reads the "url" extra, builds a title bar above a WebView, and registers a
 * package broadcast receiver. Script on the page calls the UPPay bridge, which either launches the
 * UnionPay plugin with a transaction string or takes the Alipay path: it checks whether the Alipay
 * package is installed and, if not, downloads its APK on a worker thread. Package-install
 * broadcasts resume the pending payment from the stored tn or payInfo. Plugin results, the Alipay
 * handler, "bnconnect" callback URLs, page errors, the back key and the close button all end in
 * finish(String, Bundle).
 */
package com.dradario.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class DradarioPayActivity extends Activity {
	public static final String MEMBER_PAY_URL = "pay.jsp";
	public static final String PAY_ACTION = "pay_action";
	public static final String PAY_CANCEL_ACTION = "pay_cancel_action";
	/**
	 * Shared layout params that make the WebView fill the rest of the vertical container below the
	 * title bar.
	 */
	private static final FrameLayout.LayoutParams FILL = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.FILL_PARENT,
			ViewGroup.LayoutParams.FILL_PARENT);
	// container of whole window
	private LinearLayout mContent;

	private WebView webView;

	private String url;
	private RelativeLayout dialogTitle;
	private ProgressBar pb;
	private Button cancelBtn;
	private TextView titleView;
	private Intent intent;
	/**
	 * Static so that the static dwhandler can update it; downloadApk creates it before the worker
	 * thread starts, and both handlers dismiss or reconfigure it.
	 */
	private static ProgressDialog pd = null;
	private static final int APK_DOWNLOADING = 4001;
	// 下载出错
	private static final int APK_DOWNLOAD_ERROR = 4003;
	
	public final int DOWN_APK_SUCCESS = 1;
	public final int DOWN_APK_FAILED = 2;
	public final int DOWN_APK_CANCEL = 3;
	public final int INSTALL_APK_STATE = 4;
	private Message msg;
	private AlertDialog alertDialog = null;
	/**
	 * Read by the download loop on every chunk and by its catch block; each bridge call sets it to
	 * true, and when it is false the loop stops and a failure is reported as a cancel.
	 */
	private boolean flag = true;
	/**
	 * Written by the download thread once the action is known, then read when the installer intent
	 * is built.
	 */
	private String filePath;
	private WebViewClient webViewClient;

	/**
	 * Set in onDestroy; dialogs check it together with isFinishing() so they are not shown on a
	 * destroyed window.
	 */
	private boolean mIsStopped = false;

	/**
	 * Set from the page by UPPlug and kept so MyReceiver can restart the UnionPay payment after
	 * the plugin package is installed.
	 */
	private String tn = "-99"; // 银联需要

	/**
	 * Order string from safePay, reused when an install or replace broadcast for the Alipay
	 * package arrives after the download.
	 */
	private String payInfo = ""; // 支付宝

	private MyReceiver myReceiver = new MyReceiver();
	private Intent brIntent;

	/**
	 * Percentage written by the download thread and read by dwhandler when it handles
	 * APK_DOWNLOADING.
	 */
	private static int progress = 0; // 下载进度
	
	
    private ProgressDialog mProgress = null;

	/**
	 * Preferences file "number" opened in onCreate; safePay stores a non-empty number argument
	 * under the key "number" through ed.
	 */
	SharedPreferences sp;

	SharedPreferences.Editor ed;

	public String mMode = "00";// 正式模式

    /**
     * Main-thread handler for download outcomes; msg.obj carries the action ("uuPay" or "safePay")
     * that picks the toast text, and a message with a null obj is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String content = ( String ) msg.obj;

            if ( content != null ) {
                Bundle data = new Bundle();
                switch ( msg.what ) {
                    case DOWN_APK_SUCCESS:
                        Intent it = new Intent( Intent.ACTION_VIEW );
                        it.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                        // Hands the file at filePath to the package installer in a new task.
                        it.setDataAndType( Uri.fromFile( new File( filePath ) ),
                                           "application/vnd.android.package-archive" );
                        startActivity( it );

                        break;

                    case DOWN_APK_FAILED:
                        if ( content.equals( "uuPay" ) ) {
                            Toast.makeText( DradarioPayActivity.this, "银联客户端下载失败",
                                            Toast.LENGTH_SHORT ).show();
                            pd.dismiss();
                        } else if ( content.equals( "safePay" ) ) {
                            Toast.makeText( DradarioPayActivity.this, "支付宝安全支付插件下载失败",
                                            Toast.LENGTH_SHORT ).show();
                            pd.dismiss();
                        }
                        break;
                    // A cancel also closes this activity, returning the cancel text as ResultMsg
                    // with an empty bundle.
                    case DOWN_APK_CANCEL:
                        if ( content.equals( "uuPay" ) ) {
                            Toast.makeText( DradarioPayActivity.this, "取消下载银联客户端",
                                            Toast.LENGTH_SHORT ).show();
                            pd.dismiss();
                            finish( "取消下载银联客户端", data );
                        } else if ( content.equals( "safePay" ) ) {
                            Toast.makeText( DradarioPayActivity.this, "取消下载支付宝安全支付插件",
                                            Toast.LENGTH_SHORT ).show();
                            pd.dismiss();
                            finish( "取消下载支付宝安全支付插件", data );
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };
	
    /**
     * Shows a non-cancelable horizontal progress dialog, then streams urlPath on a background
     * thread. The action picks the file name: "safePay" saves as msp.apk and "uuPay" keeps the
     * URL's last path segment. Other values leave filePath as it was.
     */
    private void downloadApk( final String urlPath, final String action ) {	
    	//定义下载对话框
    	 pd = new ProgressDialog( DradarioPayActivity.this );
         pd.setTitle( "提示" );
         pd.setMessage( "正在下载支付宝客户端……" );
         pd.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
         pd.show();
         pd.setCancelable( false );
         final ConnectivityManager cm = ( ConnectivityManager )getSystemService(Context.CONNECTIVITY_SERVICE );
        new Thread() {
            public void run() {
            	System.out.println("down----path---"+urlPath);
                try {
                    URL url = new URL( urlPath );
                    HttpURLConnection conn = ( HttpURLConnection )url.openConnection();
                    // Connect and read timeouts of 10 seconds; a timeout throws into the catch
                    // below and is reported as a failure or cancel.
                    conn.setConnectTimeout( 10000 );
                    conn.setRequestMethod( "GET" );
                    conn.setDoInput( true );
                    conn.setReadTimeout( 10000 );
                    conn.connect();
                    // connect success
                    InputStream is = conn.getInputStream();
                    long total = conn.getContentLength();
                    if ( action.equals( "safePay" ) ) {
                    	filePath = getPath( "msp.apk" );
                    } else if ( action.equals( "uuPay" ) ) {
                    	filePath = getPath( urlPath );
                    }
                    FileOutputStream fos = new FileOutputStream( filePath );
                    byte[] buffer = new byte[1024];
                    int size = 0;
                    int sum = 0;
                    // Stops when read returns 0 or -1, or as soon as flag is false between chunks.
                    while ( flag && ( size = is.read( buffer ) ) > 0 ) {
                        fos.write( buffer, 0, size );
                        sum += size;
                        // progress
                        progress = ( int )( ( ( float )sum / ( float )total ) * 100 );
                        if ( sum == conn.getContentLength() ) {
                        	if(pd!=null){
                        		pd.cancel();
                        	}
                        	 Intent it = new Intent( Intent.ACTION_VIEW );
                             it.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                             it.setDataAndType( Uri.parse( "file://" + filePath ),
                                                "application/vnd.android.package-archive" );
                             startActivity( it );
                             sum = 0;
                            
                        }else{
                        	/******** 检测网络 **********/
            				NetworkInfo info = cm.getActiveNetworkInfo();
            				if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                        	//发送下载状态
            	            	dwhandler.sendEmptyMessage(APK_DOWNLOADING);
            				}else{
            					dwhandler.sendEmptyMessage(APK_DOWNLOAD_ERROR);
            				}
                        }
                    }
                    fos.close();
                    is.close();
                } catch ( Exception e ) {
                  // flag 为 false 表示用户取消下载
                    if ( flag ) { 
                        // 定义下载失败的结果值
                        msg = handler.obtainMessage();
                        msg.obj = action;
                        msg.what = DOWN_APK_FAILED;
                        handler.sendMessage( msg );
                    } else {
                        msg = handler.obtainMessage();
                        msg.obj = action;
                        msg.what = DOWN_APK_CANCEL;
                        handler.sendMessage( msg );
                    }
                }
            }
        }.start();
    }
    
    /**
     * Parses an APK archive with meta-data without installing it; getPackageArchiveInfo returns
     * null when the file cannot be parsed.
     */
    public static PackageInfo getApkInfo( Context ctx, String filePath ) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo( filePath,
                                                     PackageManager.GET_META_DATA );
        return info;
    }

    /**
     * Keeps only the text after the last "/", so "a/b/c.apk" becomes dir + "/c.apk"; with no "/",
     * lastIndexOf gives -1 and the whole string is kept.
     */
    private String getPath( String path ) throws IOException
    {
        String dirPath = FileUtil.setMkdir( this );
        String str = dirPath + File.separator + path.substring( path.lastIndexOf( "/" ) + 1 );
        return str;
    }

    /**
     * Builds a black bar with the page title centred and an "X" on the right that reports a user
     * cancel. It adds itself to mContent, so it must run after mContent exists and before
     * setUpWebView to sit above the page.
     */
    private void setUpTitle() {
		// Title bar
		dialogTitle = new RelativeLayout(this);
		dialogTitle.setBackgroundColor(Color.BLACK);

		// "Close" button--
		RelativeLayout.LayoutParams rightLP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView = new TextView(this);
		titleView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		titleView.getPaint().setFakeBoldText(true);
		titleView.setTextColor(Color.WHITE);
		// Replaces the FrameLayout params set above; only these centring params take effect inside
		// the RelativeLayout.
		titleView.setLayoutParams(rlp);

		TextView close = new TextView(this);
		close.setText("X");
		close.setPadding(0, 10, 30, 10);
		close.setGravity(Gravity.CENTER_VERTICAL);
		close.setTextColor(Color.WHITE);
		close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		close.getPaint().setFakeBoldText(true);
		close.setLayoutParams(rightLP);
		close.setClickable(true);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				doCloseCallPack();
			}
		});

		dialogTitle.addView(titleView);
		dialogTitle.addView(close);
		dialogTitle.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialogTitle.setPadding(0, 4, 8, 4);

		mContent.addView(dialogTitle);
	}

	/**
	 * Creates the WebView, routes its events through webViewClient, which onCreate must assign
	 * first, and exposes the UPPay bridge to page script under the name "UPPlug".
	 */
	private void setUpWebView() {
		webView = new WebView(this);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setLayoutParams(FILL);
		webView.setVisibility(View.VISIBLE);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				// The alert is shown natively and the JsResult is confirmed at once, so the page's
				// alert() returns without waiting for the user.
				Util.alert(view.getContext(), message);
				result.confirm();
				return true;
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				// The page's title becomes the bar title; titleView is set earlier by setUpTitle.
				if (titleView != null)
					titleView.setText(title);
			}
		});
		webView.setWebViewClient(webViewClient);
		webView.requestFocus();

		
		webView.addJavascriptInterface(new UPPay(), "UPPlug");
		
        webView.loadUrl( url );
        
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);

        webSettings.setJavaScriptEnabled(true);

        
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        // Web database and app cache live in private app directories from getDir; the app cache is
        // capped at 12 * 1024 * 1024 = 12,582,912 bytes.
        final File dir = getDir("database", Context.MODE_PRIVATE);
        webSettings.setDatabasePath(dir.getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(12 * 1024 * 1024);
        final File cacheDir = getDir("cache", Context.MODE_PRIVATE);
        webSettings.setAppCachePath(cacheDir.getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mContent.addView(webView);
	}

	/**
	 * Dismisses mProgress and clears the field, so a second call does nothing; exceptions from
	 * dismiss are only printed.
	 */
	public void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shared by the "X" button and the back key; returns "用户取消" (user cancelled) with an empty
	 * bundle.
	 */
	public void doCloseCallPack() {
		Bundle bundle = new Bundle();
		finish("用户取消", bundle);
	}

	/**
	 * Every exit path goes through here. ResultMsg is written into the intent that launched this
	 * activity, and the bundle's extras are merged when it is non-null. RESULT_OK is set whatever
	 * the outcome, so callers must read ResultMsg to tell success from failure.
	 */
	public void finish(String message, Bundle bundle) {
		if (bundle == null) {
			intent.putExtra("ResultMsg", message);
		} else if (bundle != null) {
			intent.putExtra("ResultMsg", message);
			intent.putExtras(bundle);
		}
		setResult(RESULT_OK, intent);
		
		finish();
	}

	public WebView getWebView() {
		return webView;
	}

	/**
	 * Linear scan of installed packages with a case-insensitive name compare; returns false when
	 * none match.
	 */
	public boolean isMobile_spExist(String packageName) {
		boolean isExist = false;
		PackageManager pm = getPackageManager();
		List<PackageInfo> pinfo = pm.getInstalledPackages(0);
		for (int i = 0; i < pinfo.size(); i++) {
			if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
				isExist = true;
				break;
			}
		}
		return isExist;
	}

	/**
	 * Receives the UnionPay plugin result from its "pay_result" extra; success, fail and cancel
	 * each close with a message, and other values or a null data intent leave the page open.
	 * requestCode is not checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String resultMsg = "";
		if (data != null) {
			String str = data.getExtras().getString("pay_result");
			Bundle bundle = new Bundle();
			if (str.equalsIgnoreCase("success")) {
				resultMsg = "支付成功";
				finish(resultMsg, bundle);
			} else if (str.equalsIgnoreCase("fail")) {
				resultMsg = "支付失败";
				finish(resultMsg, bundle);
			} else if (str.equalsIgnoreCase("cancel")) {
				resultMsg = "取消支付";
				finish(resultMsg, bundle);

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content is added, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mContent = new LinearLayout(this);
		mContent.setOrientation(LinearLayout.VERTICAL);
		addContentView(mContent, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// Mode 0 is Context.MODE_PRIVATE.
		sp = getSharedPreferences("number", 0);
		ed = sp.edit();

		// Listens for package add, replace, change, restart and install events with the "package"
		// scheme, so installs started from downloaded APKs reach MyReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
		filter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
		filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
		filter.addDataScheme("package");

		filter.addDataScheme("http");
		filter.addDataScheme("file");
		registerReceiver(myReceiver, filter);

		brIntent = new Intent(Intent.ACTION_VIEW);
		brIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent = getIntent();
		// The launching intent must carry a "url" extra; it is also the intent that finish later
		// fills with the result.
		url = intent.getExtras().getString("url");

		// Must precede setUpWebView, which reads this field; constructing the client already shows
		// the loading dialog.
		this.webViewClient = new DJWebViewClient();
		setUpTitle();
		setUpWebView();
	
	}

	@Override
	protected void onDestroy() {
		// Set before teardown so late callbacks skip showing dialogs; the receiver is unregistered
		// to pair with registerReceiver in onCreate.
		mIsStopped = true;
		 unregisterReceiver( myReceiver );
		 super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is treated like the close button; key repeats from holding back
		// fall through to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			doCloseCallPack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Request codes and key names; RQF_PAY = BASE_ID + 1 = 1 is the code passed to
	 * MobileSecurePayer.pay and matched in mHandler.
	 */
	final class AlixDefine {

		public static final String split = "&";

		public static final String SID = "sid";

		public static final String sign_type = "sign_type";
		public static final String sign = "sign";
		public static final String data = "data";

		public static final int BASE_ID = 0;
		public static final int RQF_PAY = BASE_ID + 1;
		public static final int RQF_INSTALL_CHECK = BASE_ID + 2;
		// Alipay
		// constants----------------------------------------------------------------------------------------------

		public static final String AlixPay = "AlixPay";

		public static final String USER_AGENT = "user_agent";

		public static final String action = "action";

		public static final String actionUpdate = "update";

		public static final String URL = "URL";

		public static final String IMSI = "imsi";
		public static final String IMEI = "imei";
		public static final String VERSION = "version";

		public static final String charset = "charset";

		public static final String partner = "partner";
		public static final String KEY = "key";
		public static final String DEVICE = "device";
		public static final String platform = "platform";
	}

	/**
	 * Bridge object registered as "UPPlug"; its methods are called from page script on a WebView
	 * thread rather than the main thread.
	 */
	public class UPPay {
		@JavascriptInterface
		public void UPPlug(String attr, String Ret) {
			
			 flag = true;
			 tn = Ret;
			System.out.println("Ret-----" + tn);
			UPPayAssistEx.startPayByJAR( DradarioPayActivity.this,
					PayActivity.class, null, null, tn, mMode );
		}

		/**
		 * Saves a non-empty number, then pays through the installed Alipay package if present.
		 * Otherwise it downloads the package when an SD card is available, or shows a dialog whose
		 * button ends the activity with "支付失败" (payment failed).
		 */
		@JavascriptInterface
		public void safePay(String arg, String number) {
			 flag = true;
			// "".equals(number) is false for null, so the null check after it still protects the
			// putString call.
			if (!"".equals(number) && number != null) {
				ed.putString("number", number).commit();
			}

			payInfo = arg;
			/** 下载支付宝 **/
			boolean isExist = isMobile_spExist("com.alipay.android.app");
			System.out.println("isExist-----"+isExist);
			if (isExist == false) {
				String url = "https://msp.alipay.com/mspdown/msp.apk?pid=280&sid=1&pform=1";
				if (url != null) {
					
					if(FileUtil.checkSDCard()){
					downloadApk(url, "safePay");
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder( DradarioPayActivity.this );
	                    alertDialog = builder.create();
	                    alertDialog.setTitle( "无法下载支付插件" );
	                    alertDialog.setMessage( "请插入SD卡后再重试\n或者尝试其他支付方式" );
	                    alertDialog.setButton( "返回游戏", new DialogInterface.OnClickListener() {
	            			public void onClick( DialogInterface dialog, int which )
							{
	            				dialog.dismiss();
	            				finish( "支付失败", new Bundle() );
	            			}
	                    } );
	                    // Showing a dialog on a finishing or destroyed activity would fail for
	                    // lack of a window, hence the guard.
	                    if ( !mIsStopped && !isFinishing() )
	                        alertDialog.show();
					}
				}
			} else {
				try {
					MobileSecurePayer msp = new MobileSecurePayer();
					// The result arrives asynchronously in mHandler under RQF_PAY; exceptions from
					// pay are caught and dropped, leaving the page open.
					payInfo  = arg;
					msp.pay( payInfo,
							 mHandler, AlixDefine.RQF_PAY,
							 DradarioPayActivity.this );
					closeProgress();
				} catch ( Exception ex ) {}
			}
		}
	}

	/**
	 * Resumes a pending payment once its package appears: adding the UnionPay package restarts
	 * payment with the saved tn and calls the page's install('false') when startPay returns -1.
	 * Adding or replacing the Alipay package pays with the saved payInfo.
	 */
	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
					&& intent.getData().toString()
							.equals("package:com.unionpay.uppay")) {
				System.out.println("TN-----------" + tn);
				if (UPPayAssistEx.startPay((Activity) context, null, null, tn,
						mMode) == -1) {
					webView.loadUrl("javascript:install('false')");
				}
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
					&& intent.getData().toString()
							.equals("package:com.alipay.android.app")) {
				MobileSecurePayer msp = new MobileSecurePayer();
				msp.pay(payInfo,
						mHandler, AlixDefine.RQF_PAY,
						DradarioPayActivity.this);
				closeProgress();
			} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)
					&& intent.getData().toString()
							.equals("package:com.alipay.android.app")) {
				MobileSecurePayer msp = new MobileSecurePayer();
				msp.pay(payInfo,
						mHandler, AlixDefine.RQF_PAY,
						DradarioPayActivity.this);
				closeProgress();
			}else if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
					&& intent.getData().toString().equals("package:com.unionpay.uppay")){
				if(UPPayAssistEx.startPay((Activity) context, null, null,tn, mMode)==-1){
					webView.loadUrl("javascript:install('false')");
				}
			}

		}
	}

	/**
	 * Handles the Alipay result string in msg.obj for what == RQF_PAY; any exception is printed
	 * and the activity stays open.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String ret = ( String )msg.obj;
				Bundle bundle = new Bundle();
				switch ( msg.what ) {
					case AlixDefine.RQF_PAY: {
						closeProgress();

						try {
							String r = ret;
							// Takes the text between "resultStatus={" and "};memo=": for
							// "resultStatus={9000};memo=..." the start is 0 + 14 and the end is
							// 18, giving "9000".
							String resultStatus = r.substring( r.indexOf( "resultStatus=" ) + "resultStatus={".length(),
							                                   r.indexOf( "};memo=" ) );
							ResultChecker resultChecker = new ResultChecker( r, DradarioPayActivity.this );
							int retVal = resultChecker.checkSign();

							// checkSign() returns 1 when the result was tampered with
							if ( retVal == 1 ) {
								finish( "您的订单信息已被非法篡改", bundle );
							} else {
								// 9000 closes with success, 4000 and 6001 close with failure, 6000
								// is only logged, and any other code leaves the activity open.
								if ( resultStatus.equals( "9000" ) ) {
									finish( "支付成功。交易状态码：" + resultStatus, bundle );
								} else if ( resultStatus.equals( "6000" ) ) {
									System.out.println( "6000------" );
								} else if ( resultStatus.equals( "4000" ) ) {
									finish( "支付失败。交易状态码:" + resultStatus, bundle );
								} else if ( resultStatus.equals( "6001" ) ) {
									finish( "支付失败。交易状态码:" + resultStatus + "用户取消操作", bundle );
								}
							}
						} catch ( Exception e ) {
							e.printStackTrace();
						}
					}
				}

				super.handleMessage( msg );
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Keeps at most one loading dialog: it is created in the constructor or in onPageStarted when
	 * the field is null, and it is dismissed and nulled in onPageFinished so the next page start
	 * builds a fresh one.
	 */
	private class DJWebViewClient extends WebViewClient {

		private ProgressDialog progressDialog;

		public DJWebViewClient() {
			if(progressDialog == null)
			{
				progressDialog = new ProgressDialog(DradarioPayActivity.this);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage("加载中....");
				if (!mIsStopped && !isFinishing()) {
					progressDialog.show();
				}
			}
			
		}

		/**
		 * Parses the callback URL into a Bundle. ResultCode "0" closes as success and copies every
		 * parsed value into the result. Any other code closes with the URL-decoded ResultMsg and
		 * an empty bundle. Always returns true.
		 */
		private boolean dealPayCallback(Context context, String url) {
			Bundle values = Util.parseUrl(url);
			String resultMsg = "";
			if ("0".equals(values.getString("ResultCode"))) {
				resultMsg = "支付成功";
				Bundle bd = new Bundle();
				bd.putAll(values);
				finish(resultMsg, bd);
			} else {
				resultMsg = URLDecoder.decode(values.getString("ResultMsg"));
				Bundle bd = new Bundle();
				finish(resultMsg, bd);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			System.out.println("---pay-----finished-------");
			if (progressDialog != null) {

				if (progressDialog.isShowing())
					progressDialog.dismiss();
				progressDialog = null;
				// Cookies are synced once per finished page, only while a loading dialog was
				// present.
				CookieSyncManager.getInstance().sync();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			System.out.println("---pay-----started-------");
			if(progressDialog == null)
			{
				progressDialog = new ProgressDialog(DradarioPayActivity.this);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setMessage("加载中....");
				if (!mIsStopped && !isFinishing()) {
					progressDialog.show();
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);

			// Any load error ends the activity; description "timeout" with errorCode -8 yields
			// ResultMsg "[description:timeout] [errorCode:-8]".
			StringBuilder sb = new StringBuilder();
			sb.append("[description:");
			sb.append(description);
			sb.append("] [errorCode:");
			sb.append(errorCode);
			sb.append("]");
			String resultMsg = sb.toString();

			Bundle bundle = new Bundle();
			finish(resultMsg, bundle);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			super.shouldOverrideUrlLoading(view, url);
			System.out.println("Url----"+url);
			// URLs starting with "bnconnect" carry the payment result and close the activity;
			// every other URL is reloaded in this same WebView. Returning true stops the default
			// handling.
			if (url.startsWith("bnconnect")) {
				dealPayCallback(DradarioPayActivity.this, url);
			}else{
				view.loadUrl(url);
			}
			return true;
		}
	}

	
	/**
	 * Applies updates posted by the download thread to the static pd, which downloadApk creates
	 * before any message is sent.
	 */
	static Handler dwhandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			/** 正在下载apk */
			case APK_DOWNLOADING:
				//动态定Dialog
				pd.setProgress(progress);
				break;
			/** 网络异常，下载失败 */
			case APK_DOWNLOAD_ERROR:
				pd.cancel();
				pd.setTitle("错误");
				pd.setMessage("网络链接异常,下载失败!");
				pd.show();
				pd.setCancelable(true);
				break;
			}
		}
	};
}
