/*
 * Keeps a private static flag that starts false; setFlag sets it to true.
 */
package com.test.rommatch.util;

public class PermissionFlag {
    public static void setFlag() {
        flag = true;
    }

    private static boolean flag = false;
}
