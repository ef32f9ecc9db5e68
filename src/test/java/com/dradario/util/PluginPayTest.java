/*
 * Checks the native payments the cashier page's script reaches through its UPPlug JavaScript
 * interface. UnionPay opens its pay screen for a result, turns the answer into a message, and
 * starts again with the last tn once its app's install broadcast arrives. Alipay binds the Alipay
 * app's service, stores the phone number, and maps the returned resultStatus to a message; without
 * the app it downloads the plug-in, which needs external storage. Helpers register installed
 * packages and the service answering the bind.
 */
package com.dradario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.go.SLGWarCraft.Game;
import com.unionpay.uppay.PayActivity;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.AlipayService;
import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PluginPayTest {
	/**
	 * JUnit builds a new instance per test, so each test starts with its own cashier and plug-in
	 * object.
	 */
	final DradarioPayActivity pay = CashierTest.open(new Intent().putExtra("url", "http://localhost/pay.jsp"));
	final DradarioPayActivity.UPPay plug = plug(pay);

	/** The page's plug-in interface, as the cashier hands it to the page's script. */
	static DradarioPayActivity.UPPay plug(DradarioPayActivity pay) {
		// Looked up by the name the cashier gives its JavaScript interface; the cast fails if
		// another object is registered under it.
		return (DradarioPayActivity.UPPay) shadowOf(pay.getWebView()).getJavascriptInterface("UPPlug");
	}

	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** Runs the UnionPay screen the cashier started and hands its answer back; returns the cashier's message. */
	static String unionPayAnswer(DradarioPayActivity pay) {
		// The screen runs as an activity built from the exact intent the cashier started, and its
		// result code and intent are then delivered back.
		IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
		Activity up = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
		// Lets the screen's posted work finish and set its result before it is read.
		Game.idle();
		shadowOf(pay).receiveResult(started.intent, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
		return CashierTest.result(pay);
	}

	/** Registers the Alipay app's payment service for the bind: the stand-in, or one giving the answer. */
	static void alipay(final String answer) {
		// The package must look installed so the payer binds its service rather than offering the
		// download.
		install(MobileSecurePayer.PACKAGE);
		// Replies on the main looper, so Game.idle must run before the answer reaches the cashier.
		Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message request) {
				try {
					Message reply = Message.obtain();
					reply.getData().putString(MobileSecurePayer.RESULT, answer);
					// Each request is answered once, with the fixed text under
					// MobileSecurePayer.RESULT, through its replyTo messenger.
					request.replyTo.send(reply);
				} catch (Exception e) {
					throw new AssertionError(e);
				}
			}
		});
		// Binding the Pay component returns either the AlipayService binder or this messenger's; a
		// second call replaces the first, which the answer loop relies on.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(MobileSecurePayer.PACKAGE, "Pay"), answer == null
						? Robolectric.setupService(AlipayService.class).onBind(null) : service.getBinder());
	}

	@Test
	public void unionPayScreenAnswersAndTheInstalledAppIsRetried() {
		plug.UPPlug("attr", "tn-1");
		// Without StandIn.paid the screen answers as cancelled.
		assertEquals("取消支付", unionPayAnswer(pay));
		// The transaction number reaches the UnionPay screen unchanged.
		assertTrue(Game.logs("StandIn").contains("unionpay pay tn=tn-1"));
		StandIn.paid = true;
		plug.UPPlug("attr", "tn-1");
		assertEquals("支付成功", unionPayAnswer(pay));
		StandIn.paid = false;
		plug.UPPlug("attr", "tn-1");
		// A pay_result of fail delivered straight back gives 支付失败 without running the screen.
		shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("pay_result", "fail"));
		assertEquals("支付失败", CashierTest.result(pay));

		// Android hands a receiver the context that registered it (here the cashier), Robolectric its base context.
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.unionpay.uppay"));
		BroadcastReceiver receiver = shadowOf(pay.getApplication()).getReceiversForIntent(added).get(0);
		receiver.onReceive(pay, added);
		// The app is not installed yet, so the page's script is told install('false') instead of a
		// retry.
		assertEquals("javascript:install('false')", shadowOf(pay.getWebView()).getLastLoadedUrl());
		install("com.unionpay.uppay");
		receiver.onReceive(pay, added);
		// Once installed, the same broadcast restarts the UnionPay screen with the last tn, tn-1.
		assertEquals("tn-1", shadowOf(pay).getNextStartedActivityForResult().intent.getStringExtra("tn"));
	}

	@Test
	public void alipayAppAnswersThroughItsService() {
		// A null answer binds the AlipayService binder instead of a fixed reply.
		alipay(null);
		plug.safePay("out_trade_no=\"order-1\"", "13800000000");
		Game.idle();
		// The phone number is saved in the number preferences when paying.
		assertEquals("13800000000", pay.getSharedPreferences("number", 0).getString("number", null));
		assertTrue(Game.logs("StandIn").contains("alipay pay info=out_trade_no=\"order-1\""));
		assertEquals("支付失败。交易状态码:6001用户取消操作", CashierTest.result(pay));

		// 6000 waits: the cashier keeps the last message (6001's) and stays open.
		String[][] answers = { { "6000", "" }, { "4000", "支付失败。交易状态码:4000" }, { "9000", "支付成功。交易状态码：9000" },
				{ "9000};memo={};result={success=\"true\"&sign_type=\"RSA\"&sign=\"AAAA\"", "您的订单信息已被非法篡改" } };
		for (String[] answer : answers) {
			// Each answer rebinds the service, so the next safePay gets that reply.
			alipay("resultStatus={" + answer[0] + "};memo={};result={}");
			plug.safePay("", "");
			Game.idle();
			assertEquals(answer[1], CashierTest.result(pay).replace("支付失败。交易状态码:6001用户取消操作", ""));
		}
	}

	@Test
	public void withoutTheAppThePlugInIsDownloadedWhenThereIsACard() throws Exception {
		// With no card there is nowhere to save the plug-in, so an alert is shown instead of a
		// download.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		plug.safePay("", "");
		assertEquals("无法下载支付插件", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Opening and closing a socket yields a local port with nothing listening, so the HTTPS
		// download through that proxy fails quickly.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("https.proxyPort", "" + closed.getLocalPort());
		}
		System.setProperty("https.proxyHost", "127.0.0.1");
		plug.safePay("", "");
		// The download runs off the main thread; polling up to 100 times 50 ms, about 5 s, while
		// idling lets its failure toast be posted.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			Game.idle();
		}
		assertEquals("支付宝安全支付插件下载失败", ShadowToast.getTextOfLatestToast());
	}
}
