/*
 * Shows the soft keyboard for a view once it has focus and 300 ms have passed, and hides it
 * through the view's window token; both get the input method service from the view's context.
 */
package com.huawei.netopen.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtil {
    private static final long SHOW_DELAY_MS = 300;

    private KeyboardUtil() {
    }

    /**
     * Focuses view and shows the keyboard once the window has settled.
     */
    public static void delayShowKeyboard(View view) {
        view.requestFocus();
        // Posted to the view's message queue, so the show request runs on the UI thread once the
        // delay has passed.
        view.postDelayed(() -> manager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT), SHOW_DELAY_MS);
    }

    public static void hideKeyboard(View view) {
        manager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager manager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
