/*
 * Small UI and URL helpers: a one-button notice dialog and a query-string splitter.
 */
package com.dradario.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

public class Util {
	/** 页面的 alert：弹出提示框 */
	public static void alert(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
	}

	/** bnconnect…?a=b&c=d 的参数（未解码）放入 Bundle */
	public static Bundle parseUrl(String url) {
		Bundle values = new Bundle();
		int start = url.indexOf('?');
		if (start < 0) {
			return values;
		}
		// Pairs are split on & and at their first =, and values stay URL-encoded. Pairs with no
		// key or no = are dropped, and a repeated key keeps its last value; e.g. "x?a=b&=c&d"
		// gives only a=b.
		for (String pair : url.substring(start + 1).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.putString(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		return values;
	}
}
