/*
 * Shared activity base that stores two switches for subclasses and sets the window's full-screen
 * flag directly.
 */
package com.huawei.netopen.homenetwork.swapback;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities. It holds the window switches that subclasses set: swipe-back,
 * full screen and the title bar (the app theme has no action bar, so the screens draw their own
 * title row).
 */
public class SwipeBackActivity extends AppCompatActivity {
    /**
     * Both switches start true; they are private and change only through the setters below.
     */
    private boolean swipeBackEnable = true;

    private boolean titleBarEnabled = true;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void setFullScreen(boolean fullScreen) {
        // The flag is added to or cleared from the window at once, so a later call with the
        // opposite value undoes it.
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void setTitleBarEnabled(boolean enabled) {
        titleBarEnabled = enabled;
    }
}
