package com.xm.ark.base.net;

import com.xm.ark.encode.EncodeUtils;

import org.json.JSONObject;

/** Checks a signed public head. */
public class SecureVerifier {
    /** Whether the head's sign matches the rest of it. */
    public static boolean SecureVerifyAdHead(JSONObject head) {
        String sign = head.optString("sign", null);
        // A head with no sign never verifies.
        if (sign == null) {
            return false;
        }
        try {
            // Works on a copy, so the caller's head keeps its sign.
            JSONObject unsigned = new JSONObject(head.toString());
            unsigned.remove("sign");
            return sign.equals(EncodeUtils.generateSign(unsigned));
        } catch (Exception e) {
            return false;
        }
    }
}
