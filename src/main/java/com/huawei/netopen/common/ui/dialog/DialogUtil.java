/*
 * Builds and shows platform AlertDialogs with OK and Cancel buttons and routes each OK to an
 * AppCommonDialog callback. Each method returns silently, without calling back, when the activity
 * cannot show a dialog.
 */
package com.huawei.netopen.common.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

/**
 * The app's common dialogs. Each is skipped when the activity is finishing or destroyed.
 */
public final class DialogUtil {
    private DialogUtil() {
    }

    private static boolean canShow(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A question with Cancel and OK; title may be null.
     */
    public static void showCommonDialog(Activity activity, String title, String message,
        AppCommonDialog.OnClickResultCallback callback) {
        // Nothing is shown and the callback never runs, so callers must not wait on it in this
        // case.
        if (!canShow(activity)) {
            return;
        }
        // Not cancelable: back and touches outside do nothing, so the answer comes only through
        // one of the two buttons.
        new AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.cancel())
            .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.confirm())
            .show();
    }

    /**
     * A list of items with checkedIndex checked; OK hands on the checked index (-1 if none).
     */
    public static void showSingleChoiceDialog(Activity activity, String title, int checkedIndex, String[] items,
        AppCommonDialog.OnChoiceClickCallback callback) {
        if (!canShow(activity)) {
            return;
        }
        // Tapping an item only moves the check, and the choice is read from the list when OK is
        // tapped. If checkedIndex was -1 and nothing was tapped, confirm gets -1. Cancel and back
        // call nothing.
        new AlertDialog.Builder(activity)
            .setTitle(title)
            .setSingleChoiceItems(items, checkedIndex, null)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, (dialog, which) ->
                callback.confirm(((AlertDialog) dialog).getListView().getCheckedItemPosition()))
            .show();
    }

    /**
     * A number field holding content (may be null) with hint; OK hands on the text typed.
     */
    public static void showInputNumberDialog(Activity activity, String title, String content, String hint,
        AppCommonDialog.OnClickInputResultCallback callback) {
        if (!canShow(activity)) {
            return;
        }
        EditText input = new EditText(activity);
        // The phone input class limits the keyboard to digits and dialing symbols; the text is not
        // checked again before confirm.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        input.setText(content);
        input.setHint(hint);
        // The text is read when OK is tapped; Cancel and back close the dialog without calling
        // back.
        new AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.confirm(input.getText().toString()))
            .show();
    }
}
