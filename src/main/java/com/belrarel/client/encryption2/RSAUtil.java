package com.belrarel.client.encryption2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.belrarel.client.AppData;
import com.gartario.libs.xutil.XLog;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts sensitive fields (passwords, card numbers) with the server's public key fetched
 * through C1000/M1001 and kept in AppData.publicKey.
 */
public class RSAUtil {

	private static final String KEY_ALGORITHM = "RSA";
	private static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

	/**
	 * @param context the caller's context (unused: the key is global)
	 * @param data    plain text
	 * @return Base64 (NO_WRAP) of the cipher bytes, or "" when there is no key or it fails
	 */
	public static String encryptByPublicKey(Context context, String data) {
		String key = AppData.publicKey.get();
		if (TextUtils.isEmpty(key) || data == null) {
			return "";
		}
		try {
			byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
			PublicKey publicKey = KeyFactory.getInstance(KEY_ALGORITHM)
					.generatePublic(new X509EncodedKeySpec(keyBytes));
			Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			byte[] out = cipher.doFinal(data.getBytes("UTF-8"));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			XLog.e(e);
			return "";
		}
	}
}
