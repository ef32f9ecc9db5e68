/*
 * Checks a SHA1-with-RSA signature over the result section of a payment reply against a fixed
 * public key, returning 0 or 1.
 */
package com.dradario.util;

import android.content.Context;
import android.util.Base64;

import fly.fish.tools.MLog;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** 验证支付宝应答中 result={…&sign_type="RSA"&sign="…"} 的签名 */
public class ResultChecker {
	public static final int RESULT_CHECK_SIGN_SUCCEED = 0;
	public static final int RESULT_CHECK_SIGN_FAILED = 1;

	/** 支付宝公钥 */
	private static final String ALIPAY_PUBLIC = "YOUR_ALIPAY_PUBLIC_KEY";

	private final String content;

	public ResultChecker(String content, Context context) {
		this.content = content;
	}

	/** 签名不符返回 1，否则 0（应答不带签名时无可验证） */
	public int checkSign() {
		int start = content.indexOf("result={");
		// The result text runs from just after result={ to the last } in the whole reply; with no
		// result={ it is empty, and then it counts as unsigned.
		String result = start < 0 ? "" : content.substring(start + "result={".length(), content.lastIndexOf('}'));
		int signType = result.lastIndexOf("&sign_type=");
		if (signType < 0) {
			return RESULT_CHECK_SIGN_SUCCEED;
		}
		try {
			// The signature runs from just after &sign=" to the last character but one, which
			// drops the closing quote; e.g. ...&sign_type="RSA"&sign="abc" yields abc.
			String sign = result.substring(result.indexOf("&sign=\"", signType) + "&sign=\"".length(), result.length() - 1);
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(ALIPAY_PUBLIC, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initVerify(key);
			// Only the text before &sign_type= is checked against the signature, encoded in UTF-8.
			signature.update(result.substring(0, signType).getBytes("UTF-8"));
			if (signature.verify(Base64.decode(sign, Base64.DEFAULT))) {
				return RESULT_CHECK_SIGN_SUCCEED;
			}
		} catch (Exception e) {
			// 公钥或签名无法解析：按验证不过处理
			MLog.a("checkSign: " + e);
		}
		return RESULT_CHECK_SIGN_FAILED;
	}
}
