/*
 * Holds a TextWatcher base whose three callbacks are empty, so a text field listener overrides
 * only the one it needs; the outer class only hosts it.
 */
package com.huawei.netopen.common.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text helpers of the views.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * A TextWatcher whose methods do nothing, so that users override only what they need.
     */
    public static class CommonTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
