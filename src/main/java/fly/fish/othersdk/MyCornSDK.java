/*
 * Bridges the game's init, login, account switch, payment and role reporting to CornSDK, turning
 * each SDK result code into a Bundle of extras and starting MyRemoteService with it. initSDK comes
 * first: it initializes the SDK and registers a collection callback that answers the SDK's later
 * requests for role, server and item data from static fields. loginSDK stores its Activity, Intent
 * and extras Bundle in static fields, and the switch-account callback it registers reuses them, so
 * that callback depends on an earlier loginSDK. paySDK fills the item fields and upLoadInfo fills
 * the role and server fields that the collection callback reports.
 */
package fly.fish.othersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.cornapp.sdk.CornSDK;
import com.cornapp.sdk.CornSDKSetting;
import com.cornapp.sdk.IGameCallBack;
import com.cornapp.sdk.IResponse;
import com.cornapp.sdk.pay.PayOrderInfo;

import fly.fish.aidl.CallBackListener;
import fly.fish.aidl.MyRemoteService;
import fly.fish.asdk.MyApplication;
import fly.fish.asdk.SkipActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCornSDK {

	/**
	 * Copied into CornSDKSetting by initSDK before CornSDK.init.
	 */
	private static final String appId = "YOUR_CORN_APP_ID";
	private static final String appKey = "YOUR_CORN_APP_KEY";

	/**
	 * Overwritten by each loginSDK call, so the switch-account callback always reports through the
	 * Activity, service Intent and extras of the most recent login.
	 */
	private static Intent intent;
	private static Activity act;
	private static Bundle bundle;
	/**
	 * Written by paySDK and read by the collection callback for the "items" key; both stay null
	 * until the first payment.
	 */
	private static String subject;
	private static String numb;// 物品名称，物品数量

	/**
	 * Written only by upLoadInfo when the scene value is absent or "0", and read by the collection
	 * callback for "role" and "server"; all are null before the first such upload.
	 */
	private static String mName;
	private static String mLevel;// 角色名称，角色等级
	private static String mServiceName;
	private static String mServiceId;// 服务器名称，服务器ID

	public static void initSDK(final Activity context,
			final boolean isLandscape, final CallBackListener callback) {

		CornSDKSetting cornSDKSetting = new CornSDKSetting();
		// 游戏信息
		cornSDKSetting.appID = appId;
		cornSDKSetting.appKey = appKey;

		// 屏幕方向
		cornSDKSetting.screenOrientation = 0;

		// SDK初始化
		CornSDK.init(context.getApplication(), cornSDKSetting,
				new IResponse() {
					@Override
					public void onResponse(int code, String str) {
						// Code 101 maps to callback code 0 and 102 to code 1; any other init code
						// produces no callback at all.
						switch (code) {
						case 101:
							Log.i("log", "初始化成功..." + str);
							callback.callback(0, false);
							break;
						case 102:
							Log.i("log", "初始化失败..." + str);
							callback.callback(1, false);
							break;
						}
					}
				});

		// 注册角色信息回调
		setCollection();
	}

	public static void loginSDK(final Activity context, Intent Intent) {

		// The Intent is redirected to MyRemoteService up front, so each result branch can start it
		// directly after merging the updated extras back in.
		Intent.setClass(context, MyRemoteService.class);
		bundle = Intent.getExtras();
		act = context;
		intent = Intent;

		// SDK内部调出登录界面
		CornSDK.login(context, new IResponse() {

			@Override
			public void onResponse(int code, String str) {
				// Success reports a "gamelogin" flag with the SDK uid and access token, so the
				// service can validate the login against the account server.
				if (code == 201) {
					Log.i("log", "登录成功..." + str);

					bundle.putString("flag", "gamelogin"); // 判断是登入还是支付
					bundle.putString("username", CornSDK.getUid()); // 用户ID
					bundle.putString("sessionid", CornSDK.getAccessToken()); // 访问令牌
					bundle.putString("callBackData", Intent.getExtras()
							.getString("callBackData"));

					// 获取本机保存的游戏服务器URL
					SharedPreferences sp = MyApplication.context
							.getSharedPreferences("user_info",
									Context.MODE_PRIVATE);
					// When no "accountserver" value was saved, the default is empty, so "server"
					// becomes just "gameparam=othersdkloginvalid".
					String GameUrl = sp.getString("accountserver", "");
					bundle.putString("server", GameUrl + "gameparam="
							+ "othersdkloginvalid");

					Intent.putExtras(bundle);
					context.startService(Intent);
				}

				// Failure and cancel send the same "login" extras with zeroed ids, differing only
				// in status: "1" for failure (203) and "2" for cancel (202).
				if (code == 203) {
					Log.i("log", "登录失败..." + str);

					bundle.putString("flag", "login");
					bundle.putString("sessionid", "0");
					bundle.putString("accountid", "0");
					bundle.putString("status", "1");
					bundle.putString("custominfo", Intent.getExtras().getString(
							"callBackData"));
					Intent.putExtras(bundle);
					context.startService(Intent);
				}

				if (code == 202) {
					Log.i("log", "登录取消..." + str);
					bundle.putString("flag", "login");
					bundle.putString("sessionid", "0");
					bundle.putString("accountid", "0");
					bundle.putString("status", "2");
					bundle.putString("custominfo", Intent.getExtras().getString(
							"callBackData"));
					Intent.putExtras(bundle);
					context.startService(Intent);
				}
			} // end onResponse
		});

		// Registered after the static act, intent and bundle are set, because the switch-account
		// callback reads those fields.
		setSwitchAccount();
	}

	public static void logoutSDK() {
		CornSDK.logout();
	}

	// 退出SDK
	public static void onDestroy(final Activity context) {
		// SDK teardown runs before the Activity finishes, and System.exit(0) then ends the whole
		// process.
		CornSDK.destroy();
		context.finish();
		System.exit(0);
	}

	public static void paySDK(final Activity context, Intent Intent,
			String cornOrderId, String basicPath) {

		// 获取用户，订单信息
		Bundle bundle = Intent.getExtras();
		Intent.setClass(context, MyRemoteService.class);

		// 定义物品名，金钱，订单号，游戏名
		String playerName = null;
		// subject and numb go to static fields so the collection callback reports the item being
		// bought, with a count of "1".
		subject = bundle.getString("desc");
		String coin = bundle.getString("account");
		numb = "1";
		// The "account" value is multiplied by 100 into the SDK amount, e.g. "6" becomes 600; a
		// null or non-integer value throws NumberFormatException out of paySDK before any order is
		// built.
		int price = Integer.parseInt(coin) * 100;
		String gameName = bundle.getString("gamename");
		String playerId = null;
		String merchantsOrderId = cornOrderId;
		String notifyUrl = basicPath;

		try {
			JSONObject json = new JSONObject(SkipActivity.userInfo);

			// Only playerId and playerName are used, so they are read first. If a key is missing, the
			// JSONException leaves later fields null and the order is still sent.
			playerId = json.getString("playerId");
			playerName = json.getString("playerName");
			json.getString("serverId");

			Integer.parseInt(json.getString("playerLevel"));
			json.getString("serverName");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		PayOrderInfo order = new PayOrderInfo();
		order.orderId = merchantsOrderId;
		// The same cornOrderId serves as both the order id and the product id.
		order.productId = merchantsOrderId;
		order.productName = subject;// 产品名称
		order.notifyUrl = notifyUrl;// 回调地址，用户通知服务器充值成功
		order.amount = price;// 充值金额,价格单位为分，比如付款1元，这里就是100
		order.productcount = "1";// 产品数量
		order.gameName = gameName;
		order.gameUserId = playerId;
		order.gameUserName = playerName;

		// SDK内部调出充值界面
		CornSDK.pay(context, order, new IResponse() {
			@Override
			public void onResponse(int code, String str) {
				// Success reuses the original Intent with all its payment extras and flag
				// "sec_confirmation"; failure (302, status "1") and cancel (303, status "2")
				// instead send a fresh Intent holding only the pay-result fields.
				if (code == 301) {
					Log.i("log", "支付成功..." + str);
					Intent.setClass(context, MyRemoteService.class);
					bundle.putString("flag", "sec_confirmation");
					Intent.putExtras(bundle);
					context.startService(Intent);
				} else if (code == 302) {
					Log.i("log", "支付失败..." + str);
					Intent intent1 = new Intent();
					intent1.setClass(context, MyRemoteService.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("flag", "pay");
					bundle1.putString("msg", bundle.getString("desc"));
					bundle1.putString("sum", bundle.getString("account"));
					bundle1.putString("chargetype", "pay");
					bundle1.putString("custominfo",
							bundle.getString("callBackData"));
					// The custom order id is taken from the "merchantsOrder" extra, not from
					// cornOrderId.
					bundle1.putString("customorderid",
							bundle.getString("merchantsOrder"));
					bundle1.putString("status", "1");
					intent1.putExtras(bundle1);
					context.startService(intent1);
				} else if (code == 303) {
					Log.i("log", "支付取消..." + str);
					Intent intent1 = new Intent();
					intent1.setClass(context, MyRemoteService.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("flag", "pay");
					bundle1.putString("msg", bundle.getString("desc"));
					bundle1.putString("sum", bundle.getString("account"));
					bundle1.putString("chargetype", "pay");
					bundle1.putString("custominfo",
							bundle.getString("callBackData"));
					bundle1.putString("customorderid",
							bundle.getString("merchantsOrder"));
					bundle1.putString("status", "2");
					intent1.putExtras(bundle1);
					context.startService(intent1);
				}
			}
		});
	} // end paySDK

	// 调用观察者模式 传递角色信息
	private static void setCollection() {
		CornSDK.setCollectionCallback(new IGameCallBack() {
			@Override
			public JSONObject GetRoles(String[] requestKeys) {
				JSONObject jsonObject = new JSONObject();
				for (String key : requestKeys) {
					if (key.equals("role")) {
						try {
							JSONObject roleJson = new JSONObject();
							// org.json's put removes the key for a null value, so before
							// upLoadInfo has run the role object arrives without "name".
							roleJson.put("name", mName); // 角色名称
							roleJson.put("level", mLevel); // 角色等级
							jsonObject.put("role", roleJson);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (key.equals("server")) {
						try {
							JSONObject serverJson = new JSONObject();
							serverJson.put("serverid", mServiceId); // 服务器ID
							serverJson.put("servername", mServiceName); // 服务器名称
							jsonObject.put("server", serverJson);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (key.equals("items")) {
						try {
							JSONObject goodsJson = new JSONObject();
							goodsJson.put("name", subject); // 物品名称
							goodsJson.put("number", numb); // 物品数量
							JSONArray goodsArray = new JSONArray();
							// The items array always holds exactly one entry, the item from the
							// latest paySDK.
							goodsArray.put(0, goodsJson);
							jsonObject.put("items", goodsArray);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				return jsonObject;
			}
		});
	} // end setCollection

	// 切换账号回调
	private static void setSwitchAccount() {
		// Mirrors the login result handling but uses the static act, intent and bundle, since this
		// callback can fire long after loginSDK has returned.
		CornSDK.setSwitchAccountCallback(new IResponse() {
			@Override
			public void onResponse(int code, String str) {
				switch (code) {
				case 201: {
					// 成功
					Log.i("log", "登录成功..." + str);

					bundle.putString("flag", "gamelogin"); // 判断是登入还是支付
					bundle.putString("username", CornSDK.getUid()); // 用户ID
					bundle.putString("sessionid", CornSDK.getAccessToken()); // 访问令牌
					bundle.putString("callBackData", intent.getExtras()
							.getString("callBackData"));

					// 获取本机保存的游戏服务器URL
					SharedPreferences sp = MyApplication.context
							.getSharedPreferences("user_info",
									Context.MODE_PRIVATE);
					String accountServer = sp.getString("accountserver", "");
					bundle.putString("server", accountServer + "gameparam="
							+ "othersdkloginvalid");

					intent.putExtras(bundle);
					act.startService(intent);
					break;
				}
				case 203: {
					// 失败
					Log.i("log", "登录失败..." + str);
					bundle.putString("flag", "login");
					bundle.putString("sessionid", "0");
					bundle.putString("accountid", "0");
					bundle.putString("status", "1");
					bundle.putString("custominfo",
							intent.getExtras().getString("callBackData"));
					intent.putExtras(bundle);
					act.startService(intent);
					break;
				}
				case 202: {
				
					Log.i("log", "登录取消..." + str);
					bundle.putString("flag", "login");
					bundle.putString("sessionid", "0");
					bundle.putString("accountid", "0");
					bundle.putString("status", "2");
					bundle.putString("custominfo",
							intent.getExtras().getString("callBackData"));
					intent.putExtras(bundle);
					act.startService(intent);
					break;
				}
				// Codes other than 201, 202 and 203 send nothing to the service.
				default:
					break;
				}
			}
		});
	} // end setSwitchAccount

	public static void upLoadInfo(String playerInfo) {
		int playerLv = 0;
		String scene = null;
		// These locals shadow the static fields of the same names; the final block writes the
		// static ones by qualifying them with the class name.
		String mName = null;// 角色名称
		String mServiceName = null;// 服务器名称
		String mServiceId = null;// 服务器id

		// A missing required key stops parsing at that point, leaving the later locals null; the
		// inner try lets a missing level or scene keep the server and name values.
		try {
			JSONObject json = new JSONObject(playerInfo);
			mServiceId = json.getString("serverId");
			mServiceName = json.getString("serverName");
			json.getString("playerId");
			mName = json.getString("playerName"); // 角色昵称

			try {
				// A non-numeric level throws NumberFormatException, which the outer catch handles,
				// leaving playerLv 0 and scene null, so the update below still happens with level
				// "0".
				playerLv = Integer.parseInt(json.getString("playerLevel"));
				scene = json.getString("sceneValue");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e3) {
			e3.printStackTrace();
		} catch (Exception e4) {
			e4.printStackTrace();
		}

		// 角色等级，角色名称，服务器id
		if (scene == null || "0".equals(scene)) {
			MyCornSDK.mName = mName;
			// Stored as a decimal string because the collection callback sends the level as text.
			MyCornSDK.mLevel = playerLv + "";
			MyCornSDK.mServiceName = mServiceName;
			MyCornSDK.mServiceId = mServiceId;
		}

	}

}
