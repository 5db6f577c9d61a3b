/*
 * Provides Base64 encoding without line wraps and lowercase hex MD5 digests, including a sign
 * computed over a JSON object's entries.
 */
package com.xm.ark.encode;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** The encodings of the SDK's requests: Base64 fields and MD5 signs. */
public class EncodeUtils {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** MD5 of the head's key=value pairs in key order. */
    public static String generateSign(JSONObject json) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        // Sorting makes the sign independent of the order in which the object stores its keys.
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            // Every pair, including the last, ends with '&'. For example, {b:2,a:1} signs the text
            // a=1&b=2&, and a JSONObject.NULL value appends the word null.
            text.append(key).append('=').append(json.opt(key)).append('&');
        }
        return md5(text.toString());
    }

    public static String signRequestBody(String requestBody) {
        return md5(requestBody);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // The %02x format keeps leading zeros, so each byte gives two lowercase digits and
                // the whole digest gives 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Rethrows any checked failure as unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
