/*
 * Shows short toasts through the application context, so a toast does not hold the screen; call it
 * from a thread with a Looper, normally the main one.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the app.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
