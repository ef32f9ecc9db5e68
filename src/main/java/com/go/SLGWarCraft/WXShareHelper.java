/*
 * Registers the app id with the WeChat open SDK and shares either plain text or a web page link.
 * Both build a media message and hand it to one send path that posts to the Moments timeline.
 */
package com.go.SLGWarCraft;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// 微信分享
public class WXShareHelper {
	IWXAPI api;

	public WXShareHelper(String appId, Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, appId, true);
		api.registerApp(appId);
	}

	public boolean IsWXInstalled() {
		return api.isWXAppInstalled();
	}

	public void ShareTextToWX(String content) {
		WXTextObject textObject = new WXTextObject();
		textObject.text = content;
		WXMediaMessage msg = new WXMediaMessage(textObject);
		msg.description = content;
		send("text", msg);
	}

	public void ShareWebpageToWX(String url, String title, String content) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		send("webpage", msg);
	}

	private void send(String type, WXMediaMessage msg) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction tag is the type name followed by the current milliseconds, so each
		// request gets a distinct tag that a reply can be matched to.
		req.transaction = type + System.currentTimeMillis();
		req.message = msg;
		// WXSceneTimeline posts to Moments instead of a chat; a single-chat share needs
		// WXSceneSession.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
