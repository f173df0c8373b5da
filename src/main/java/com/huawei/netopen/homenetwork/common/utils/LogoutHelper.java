/*
 * Clears the stored session keys, then opens sign-in and finishes the calling screen, all through
 * a single shared instance.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;

import com.huawei.netopen.common.util.BaseSharedPreferences;

/**
 * Ends the session: forgets the account, its token and its gateways, then leads to sign-in.
 */
public final class LogoutHelper {
    private static final LogoutHelper INSTANCE = new LogoutHelper();

    private LogoutHelper() {
    }

    public static LogoutHelper getInstance() {
        return INSTANCE;
    }

    public void logout(Activity activity) {
        // Cleared before navigating, so the sign-in screen already finds no token, account or
        // gateway.
        BaseSharedPreferences.remove("token");
        BaseSharedPreferences.remove("userAccount");
        BaseSharedPreferences.remove("bindFamilyList");
        BaseSharedPreferences.remove("mac");
        WindowUtils.goToLogin(activity);
        activity.finish();
    }
}
