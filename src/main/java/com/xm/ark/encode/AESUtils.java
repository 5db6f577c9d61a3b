/*
 * Encrypts text with AES in ECB mode with PKCS5 padding. The key is the first 16 hex characters of
 * the product id's MD5, and the result is Base64 without line breaks.
 */
package com.xm.ark.encode;

import android.util.Base64;

import com.xm.ark.adcore.core.AdSdk;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES of device fields, keyed by the MD5 of the product id. */
public class AESUtils {
    public static String encrypt(String text) throws Exception {
        // 16 ASCII hex characters encode to exactly the 16 key bytes that AES-128 needs.
        byte[] key = EncodeUtils.md5(AdSdk.getProductId()).substring(0, 16).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
