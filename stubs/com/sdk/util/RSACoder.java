// Stand-in for the RSA signing helper that comes with the qbao channel SDK, which can't be had here:
// signs with SHA1withRSA under a Base64 PKCS#8 private key and gives the signature in Base64.
package com.sdk.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

public class RSACoder {
	public static String sign(byte[] data, String privateKey) throws Exception {
		byte[] key = Base64.getDecoder().decode(privateKey);
		PrivateKey priKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(priKey);
		signature.update(data);
		return Base64.getEncoder().encodeToString(signature.sign());
	}
}
