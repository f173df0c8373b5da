/*
 * Restarts the app at its launcher screen in a fresh task, dropping every screen that was above
 * it.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Window-level navigation.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    /**
     * Opens the sign-in start of the app, its launcher screen (the server it signs in to), as a
     * new task.
     */
    public static void goToLogin(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // This is null when the package has no launcher activity, and then nothing is started.
        if (intent == null) {
            return;
        }
        // CLEAR_TASK only works together with NEW_TASK. With both set, the task is emptied first,
        // so back cannot return to the screens left behind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
