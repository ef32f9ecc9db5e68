// Stand-in for DataEye's analytics agent, which can't be had here: an error report is logged (tag "DCAgent").
package com.dataeye;

import android.util.Log;

public class DCAgent {
	public static void reportError(String title, String error) {
		Log.e("DCAgent", title + ": " + error);
	}
}
