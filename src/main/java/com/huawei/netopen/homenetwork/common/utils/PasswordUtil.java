/*
 * Checks passwords against fixed length and variety rules and gives the rule text; checkPassword
 * tests length first, then variety through isComplex, and shows a toast for the first rule broken.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.content.Context;

import jordan.umniah.uconnect.R;

/**
 * The app's password rules: 8 to 32 characters, of at least two kinds among lower-case letters,
 * upper-case letters, digits and other characters.
 */
public final class PasswordUtil {
    private static final int MIN_LENGTH = 8;

    private static final int MAX_LENGTH = 32;

    private static final int MIN_KINDS = 2;

    private PasswordUtil() {
    }

    /**
     * The text of a password tip and the address of a page that explains it (null when there is none).
     */
    public interface PasswordTipCallback {
        void onResult(String tip, String url);
    }

    /**
     * Hands the rule text to callback on the activity's UI thread.
     */
    public static void queryPasswordTip(Activity activity, PasswordTipCallback callback) {
        // The text is built at once; the callback still goes through runOnUiThread, which runs it
        // immediately when already on the UI thread and posts it otherwise.
        String tip = activity.getString(R.string.password_rule_tip, MIN_LENGTH, MAX_LENGTH);
        activity.runOnUiThread(() -> callback.onResult(tip, null));
    }

    /**
     * @return true when password keeps the rules; otherwise false, after a toast that tells which
     */
    public static boolean checkPassword(String password, Context context) {
        // Length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
        // as two; a null password throws here.
        if (password.length() < MIN_LENGTH || password.length() > MAX_LENGTH) {
            ToastUtils.show(context, context.getString(R.string.password_length_invalid, MIN_LENGTH, MAX_LENGTH));
            return false;
        }
        if (!isComplex(password.toCharArray())) {
            ToastUtils.show(context, R.string.password_too_simple);
            return false;
        }
        return true;
    }

    /**
     * @return true when password has characters of at least two kinds
     */
    public static boolean isComplex(char[] password) {
        boolean lower = false;
        boolean upper = false;
        boolean digit = false;
        boolean other = false;
        // Only ASCII letters and digits count as such; any other character, including spaces and
        // non-Latin letters, counts as other.
        for (char c : password) {
            if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else if (c >= '0' && c <= '9') {
                digit = true;
            } else {
                other = true;
            }
        }
        // Example: "abcdefgh" has 1 kind and fails, "abcdefg1" has 2 and passes, and an empty
        // array has 0 and fails.
        int kinds = (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
        return kinds >= MIN_KINDS;
    }
}
