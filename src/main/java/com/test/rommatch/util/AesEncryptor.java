/*
 * Encrypts text with a symmetric cipher and returns the result Base64 encoded. encrypt passes the
 * class-wide key and IV, decoded once when the class loads, into aesEncrypt. aesEncrypt can also
 * be called directly with its own key, IV and charset.
 */
package com.test.rommatch.util;

import android.text.TextUtils;
import android.util.Base64;

import com.obraren.step_obraren.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    // 加密密钥,请妥善保存
    private static String secretKey = StringDecoder.decode("");
    // 初始向量iv
    private static String iv = StringDecoder.decode("");

    /**
     * AES加密
     *
     * @param content
     *            待加密的内容
     * @return Base64编码的加密结果
     */
    public static String encrypt(String content) throws Exception {
        // Null or empty input returns an empty string without touching the cipher.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return aesEncrypt(content, StandardCharsets.UTF_8.name(), secretKey,
                iv);
    }


    /**
     * AES加密
     *
     * @param sSrc
     *            待加密的内容
     * @param charset
     *            字符集
     * @param sKey
     *            加密密钥，请妥善保存
     * @param iv
     *            初始向量
     * @return Base64编码的加密结果
     */
    public static String aesEncrypt(String sSrc, String charset, String sKey, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // Key and IV bytes use the platform default charset, not the charset argument. Their byte
        // lengths must fit the cipher, or init throws.
        byte[] raw = sKey.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));

        byte[] encrypted = cipher.doFinal(sSrc.getBytes(charset));
        // NO_WRAP keeps the Base64 output on one line. The encoded bytes are turned back into a
        // String with the same charset as the input.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP),charset).trim();
    }
}
