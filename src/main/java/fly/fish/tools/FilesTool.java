/*
 * Finds the publisher name on each call, preferring the publisher system property over the
 * publisher.txt asset; it never returns null.
 */
package fly.fish.tools;

import fly.fish.asdk.MyApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FilesTool {
	/**
	 * 渠道名：assets/publisher.txt 的内容（系统属性 publisher 可另行指定）
	 */
	public static String getPublisherStringContent() {
		String publisher = System.getProperty("publisher");
		if (publisher != null) {
			return publisher.trim();
		}
		// Needs MyApplication.context set first; only the first line counts, and a missing asset
		// or read error gives an empty string.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				MyApplication.context.getAssets().open("publisher.txt"), "UTF-8"))) {
			String line = reader.readLine();
			return line == null ? "" : line.trim();
		} catch (IOException e) {
			return "";
		}
	}
}
