/*
 * Encrypts or decrypts one string per call, building a new DES cipher each time from the key and
 * the mode flag. Any mode other than 0 decrypts.
 */
package com.cyveno.android.ssefc2.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 交易链路的 DES 加解密: DES/ECB/PKCS5Padding, 密钥取私钥的前 8 个字节, 密文为 Base64 文本.
 */
public class DESUtil {

	/**
	 * @param mode 0 加密, 1 解密
	 */
	public static String doWork(String text, String key, int mode) throws Exception {
		// DESKeySpec needs at least 8 bytes. The key's UTF-8 bytes are cut to 8, or padded with
		// zero bytes if shorter.
		DESKeySpec spec = new DESKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 8));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
				SecretKeyFactory.getInstance("DES").generateSecret(spec));
		if (mode == 0) {
			// Base64.DEFAULT output includes line breaks, so long ciphertext text spans several
			// lines.
			return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);
		}
		return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
	}

}
