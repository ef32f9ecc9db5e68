package com.dradario.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.go.SLGWarCraft.Game;
import com.go.SLGWarCraft.ShadowNativeActivity;
import com.go.SLGWarCraft.UnityPlayerActivity;
import com.go.SLGWarCraft.UnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView;

import stub.StandIn;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNativeActivity.class)
public class CashierTest {
	/** Starts the cashier as Android would: with a copy of the intent. */
	static DradarioPayActivity open(Intent intent) {
		// Each opening gets its own Intent object, so the pay test can open the same started
		// intent three times without sharing it.
		return Robolectric.buildActivity(DradarioPayActivity.class, new Intent(intent)).setup().get();
	}

	static String result(Activity pay) {
		// Reads the intent from the latest setResult; a later call replaces it.
		return shadowOf(pay).getResultIntent().getStringExtra("ResultMsg");
	}

	@Test
	public void payOpensThePageAndItsResultReachesTheGame() throws Exception {
		// An empty publisher property overrides publisher.txt, so FilesTool yields an empty name.
		UnityPlayerActivity game = Game.start("");
		UnityPlayerNativeActivity.SdkPay("1", "gems", "6", "order-1", "http://notify.example/pay");
		// Runs queued main-looper work and MyRemoteService starts so the cashier's start request
		// is recorded on the game activity.
		Game.run();
		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		DradarioPayActivity pay = open(started.intent);
		WebView view = pay.getWebView();
		ShadowWebView web = shadowOf(view);
		// Order and price pass through, goods follows them and the notify URL is percent-encoded;
		// host and gameid do not come from SdkPay's arguments.
		assertEquals("http://localhost:8080/cashier/pay.jsp?orderid=order-1&price=6&goods=gems"
				+ "&notifyurl=http%3A%2F%2Fnotify.example%2Fpay&gameid=YOUR_GAME_ID", web.getLastLoadedUrl());
		// A page title fed through the chrome client must show in the first TextView of the bar
		// above the WebView; the second holds the close button's X.
		web.getWebChromeClient().onReceivedTitle(view, "收银台");
		ViewGroup bar = (ViewGroup) ((ViewGroup) view.getParent()).getChildAt(0);
		assertEquals("收银台", ((TextView) bar.getChildAt(0)).getText());
		assertEquals("X", ((TextView) bar.getChildAt(1)).getText());

		// ResultCode 0 becomes 支付成功, and the OrderId is copied into the result intent.
		web.getWebViewClient().shouldOverrideUrlLoading(view, "bnconnect://pay?ResultCode=0&OrderId=order-1");
		Intent data = shadowOf(pay).getResultIntent();
		assertEquals("支付成功 order-1", data.getStringExtra("ResultMsg") + " " + data.getStringExtra("OrderId"));
		// Handing that result back to the game must reach the callback as payback with code 0.
		shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, data);
		assertEquals("payback order-1 0", Game.heard.get(Game.heard.size() - 1));

		pay = open(started.intent);
		view = pay.getWebView();
		// A non-zero ResultCode passes the page's decoded ResultMsg through unchanged and the game
		// then hears code 1.
		shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
				"bnconnect://pay?ResultCode=9&ResultMsg=%E4%BD%99%E9%A2%9D%E4%B8%8D%E8%B6%B3");
		assertEquals("余额不足", result(pay));
		shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
		assertEquals("payback order-1 1", Game.heard.get(Game.heard.size() - 1));

		// a paid UnionPay answer carries no ResultCode, only 支付成功
		StandIn.paid = true;
		pay = open(started.intent);
		PluginPayTest.plug(pay).UPPlug("", "tn-1");
		assertEquals("支付成功", PluginPayTest.unionPayAnswer(pay));
		StandIn.paid = false;
		shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
		// The game hears code 0 for this answer, as for the page's ResultCode 0.
		assertEquals("payback order-1 0", Game.heard.get(Game.heard.size() - 1));
	}

	@Test
	public void closeBackAndLoadErrorFinishWithTheirMessages() {
		// A url extra alone opens the cashier directly, without going through the game.
		DradarioPayActivity pay = open(new Intent().putExtra("url", "http://localhost/pay.jsp"));
		WebView view = pay.getWebView();
		((ViewGroup) ((ViewGroup) view.getParent()).getChildAt(0)).getChildAt(1).performClick();
		// Child 1 of the bar is the close button; its click reports 用户取消.
		assertEquals("用户取消", result(pay));
		// A load error's message is built from its description and code in this form and replaces
		// the cancel message.
		shadowOf(view).getWebViewClient().onReceivedError(view, -2, "host lookup", "http://localhost/pay.jsp");
		assertEquals("[description:host lookup] [errorCode:-2]", result(pay));
		// Back reports cancel again: each ending overwrites the previous result instead of being
		// blocked by an earlier one.
		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("用户取消", result(pay));
	}
}
