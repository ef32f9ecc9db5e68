/*
 * Helpers for a download folder on external storage and for checking that the storage is mounted.
 */
package com.dradario.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {
	/** 建立并返回插件下载目录（SD卡上以包名命名的 download 目录） */
	public static String setMkdir(Context context) {
		// The path is <external root>/<package name>/download; mkdirs also creates the
		// package-named parent.
		File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/download");
		dir.mkdirs();
		return dir.getPath();
	}

	/** SD卡是否可用 */
	public static boolean checkSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
