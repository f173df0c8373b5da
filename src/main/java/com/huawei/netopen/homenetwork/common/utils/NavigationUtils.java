/*
 * Sends the user to the main screen, either reusing the one already in the task or rebuilding the
 * task around a new one.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.netopen.homenetwork.main.MainActivity;

/**
 * The ways to the main screen.
 */
public final class NavigationUtils {
    private NavigationUtils() {
    }

    public static Intent getHomeIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP closes screens above an existing main screen, and SINGLE_TOP hands that screen
        // the intent through onNewIntent instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Opens the main screen and closes the current one.
     */
    public static void toMain(Activity activity) {
        activity.startActivity(getHomeIntent(activity));
        activity.finish();
    }

    /**
     * Starts the main screen afresh in a new task, closing every other screen.
     */
    public static void restartHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a context that is not an activity start it, and CLEAR_TASK only empties
        // the task together with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
