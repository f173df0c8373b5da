/*
 * Sets FLAG_SECURE on the given window so its content stays out of screenshots and previews. It is
 * one static call and keeps no state.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * Window settings of the screens that show secrets.
 */
public final class WindowUtil {
    private WindowUtil() {
    }

    /**
     * Keeps the window's content out of screenshots and the recent-apps preview.
     */
    public static void configureWindow(Window window) {
        // Adds the flag and leaves any flags already set on the window in place.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
