/*
 * Helpers for passwords kept in char arrays, which, unlike Strings, can be overwritten in place
 * once used.
 */
package com.huawei.netopen.common.security;

import java.util.Arrays;

/**
 * Passwords held as char arrays, wiped as soon as they are no longer needed.
 */
public final class SafeCleanPwdUtil {
    private SafeCleanPwdUtil() {
    }

    /**
     * Overwrites every character of password (null is left alone).
     */
    public static void clearPwdChars(char[] password) {
        if (password != null) {
            // Changes the caller's own array: it reads as all '\0' afterwards, and its length
            // stays the same.
            Arrays.fill(password, '\0');
        }
    }

    public static boolean isEmpty(char[] password) {
        return password == null || password.length == 0;
    }
}
