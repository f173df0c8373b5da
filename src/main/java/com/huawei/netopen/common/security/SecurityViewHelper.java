/*
 * One call hardens a given EditText, and a null field is ignored.
 */
package com.huawei.netopen.common.security;

import android.view.View;
import android.widget.EditText;

import com.huawei.netopen.common.ui.view.EditTextActionModeCallback;

/**
 * Makes a password field keep its text to itself: no copy/cut menu, no long press, no autofill saving.
 */
public final class SecurityViewHelper {
    private SecurityViewHelper() {
    }

    public static void applySecurityEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setLongClickable(false);
        // Both the selection menu and the insertion menu get a callback that refuses to start, so
        // neither copy nor paste menus appear.
        editText.setCustomSelectionActionModeCallback(new EditTextActionModeCallback());
        editText.setCustomInsertionActionModeCallback(new EditTextActionModeCallback());
        editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
