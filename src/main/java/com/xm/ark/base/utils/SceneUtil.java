package com.xm.ark.base.utils;

import java.util.UUID;

/** Ids of the SDK's sessions. */
public class SceneUtil {
    public static String newSessionId() {
        // 32 lowercase hex characters: a random UUID without its four dashes.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
