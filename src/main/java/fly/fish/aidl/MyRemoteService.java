/*
 * Service started with intent extras whose flag picks the callback sent to the game. Login and pay
 * results are passed on directly within onStartCommand. A gamelogin is first checked against an
 * account server on a worker thread and answered on the main thread. A sec_confirmation goes to
 * payback with code "0". Callbacks go to OutFace's static callback, so OutFace.callBack must have
 * run before any intent arrives.
 */
package fly.fish.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import fly.fish.tools.MLog;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 渠道适配类通过 startService 把登录、支付结果交到这里，再回调给游戏
 */
public class MyRemoteService extends Service {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, or one without extras, is ignored.
		Bundle b = intent == null ? null : intent.getExtras();
		if (b == null) {
			return START_NOT_STICKY;
		}
		String flag = b.getString("flag");
		MLog.s("---MyRemoteService---flag:" + flag);
		try {
			if ("login".equals(flag)) {
				OutFace.callback.loginback(b.getString("accountid"), b.getString("sessionid"), b.getString("status"),
						b.getString("custominfo"));
			} else if ("gamelogin".equals(flag)) {
				checkLogin(b);
			} else if ("pay".equals(flag)) {
				// The sum extra fills the price position, the product id is left empty and the
				// count is always "1".
				OutFace.callback.payback(b.getString("customorderid"), "", b.getString("status"), b.getString("msg"),
						b.getString("sum"), "1");
			} else if ("sec_confirmation".equals(flag)) {
				// desc becomes the product name and account the price, the same extra names
				// OutFace.pay puts on its intent.
				OutFace.callback.payback(b.getString("merchantsOrder"), "", "0", b.getString("desc"),
						b.getString("account"), "1");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return START_NOT_STICKY;
	}

	/** 到账号服务器校验渠道的登录凭证 */
	private void checkLogin(final Bundle b) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// These defaults, uid and session "0" with status "1", reach the game unless the
				// server answers with status "0".
				String uid = "0";
				String session = "0";
				String status = "1";
				try {
					// The server extra must already contain a query string, because parameters are
					// appended with & and not ?.
					String url = b.getString("server") + "&username=" + URLEncoder.encode(b.getString("username"), "UTF-8")
							+ "&sessionid=" + URLEncoder.encode(b.getString("sessionid", ""), "UTF-8");
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int read;
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
					in.close();
					JSONObject json = new JSONObject(out.toString("UTF-8"));
					if ("0".equals(json.optString("status"))) {
						uid = json.getString("uid");
						session = json.getString("sessionid");
						status = "0";
					}
				} catch (Exception e) {
					MLog.a("---MyRemoteService---login check failed: " + e);
				}
				// Copied into a final array so the main-thread runnable can read them.
				final String[] result = { uid, session, status };
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						try {
							OutFace.callback.loginback(result[0], result[1], result[2], b.getString("callBackData"));
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				});
			}
		}).start();
	}
}
