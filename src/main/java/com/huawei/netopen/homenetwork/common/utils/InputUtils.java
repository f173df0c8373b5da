/*
 * Sets an EditText to password entry with hidden characters; setting the whole input type drops
 * any flags set earlier.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.text.InputType;
import android.widget.EditText;

/**
 * Input field set-ups.
 */
public final class InputUtils {
    private InputUtils() {
    }

    /**
     * Makes the field a text password field.
     */
    public static void configPasswordInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
