/*
 * Sets a screen's status bar colour and icon shade, and reads the bar's height. Each is a direct
 * call on the activity's window or decor view.
 */
package com.huawei.netopen.homenetwork.common.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The system status bar of a screen: its colour, its text shade, and the status_bar view that
 * screens put under it.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * Colours the system bar and, when the screen has one, its status_bar view.
     */
    public static void setColor(Activity activity, View statusBarView, int color) {
        activity.getWindow().setStatusBarColor(color);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * Lets the app draw the system bar's background.
     */
    public static void init(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // FLAG_TRANSLUCENT_STATUS clear, so call init before setColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setDarkText(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        // This is a read-modify-write: only the light-status-bar bit changes, and the other system
        // UI flags already set are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            // With this flag set, the system draws dark icons and text on the bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and that case gives a
        // height of 0 pixels.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
