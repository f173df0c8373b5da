/*
 * Builds the app's dialogs: confirm prompts through ConfirmDialog or CommonDialog, a location
 * request and a text input through the platform AlertDialog, and a dialog with custom content
 * whose OK button the caller controls. Each is shown at once, and answers come back through the
 * listener or callback passed in, so callers must be on the UI thread with a live activity.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.netopen.common.ui.dialog.AppCommonDialog;
import com.huawei.netopen.common.utils.KeyboardUtil;
import com.huawei.netopen.homenetwork.common.view.CommonDialog;
import com.huawei.netopen.homenetwork.common.view.ConfirmDialog;
import com.huawei.netopen.homenetwork.common.view.WifiDialog;

import jordan.umniah.uconnect.R;

/**
 * The app's prompts.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showConfirmDialog(Context context, int titleResId, int msgResId,
        ConfirmDialog.OnConfirmListener listener) {
        // Resolves both resources first, then goes to the String overload; the listener type, not
        // Context versus Activity alone, decides which overload a call reaches.
        showConfirmDialog(context, context.getString(titleResId), context.getString(msgResId), listener);
    }

    public static void showConfirmDialog(Context context, String title, String msg,
        ConfirmDialog.OnConfirmListener listener) {
        new ConfirmDialog(context, title, msg, listener).show();
    }

    /**
     * Asks the user to turn location on, which reading the Wi-Fi name needs.
     */
    public static void showOpenLocationDialog(Activity activity, WifiDialog.WifiDialogCallback callback) {
        // Not cancelable, so back and taps outside do nothing and the user must press a button;
        // exactly one of onConfirm and cancel is then called.
        new AlertDialog.Builder(activity)
            .setMessage(R.string.open_location_tip)
            .setPositiveButton(R.string.open_location_confirm, (dialog, which) -> callback.onConfirm())
            .setNegativeButton(R.string.cancel, (dialog, which) -> callback.cancel())
            .setCancelable(false)
            .show();
    }

    /**
     * A text field holding content with hint under title; OK hands on the text typed.
     */
    public static void showInputDialog(Activity activity, String title, String content, String hint,
        AppCommonDialog.OnClickInputResultCallback callback) {
        EditText input = new EditText(activity);
        input.setText(content);
        input.setHint(hint);
        // Cancel has no listener and only closes the dialog; OK reads the field at click time, so
        // the callback gets what was typed, possibly empty.
        new AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm, (dialog, which) -> callback.confirm(input.getText().toString()))
            .show();
    }

    /**
     * A question with Cancel and OK; either closes the dialog, then tells the callback.
     */
    public static void showConfirmDialog(Activity activity, int titleResId, int msgResId,
        WifiDialog.WifiDialogCallback callback) {
        TextView messageView = new TextView(activity);
        messageView.setText(msgResId);
        CommonDialog dialog = new CommonDialog(activity, titleResId, messageView);
        // Dismiss comes before the callback, so a callback that opens another dialog or leaves the
        // screen does not find this one still showing.
        dialog.setOnConfirmListener(v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        dialog.setOnCancelClickListener(v -> {
            dialog.dismiss();
            callback.cancel();
        });
        dialog.show();
    }

    /**
     * A dialog around the caller's view; OK hands the dialog to the callback, which closes it
     * when the input is accepted.
     */
    public static void showCustomDialog(Context context, View contentView, int titleResId,
        ApiCallbacks.HandleCallback<CommonDialog> callback) {
        CommonDialog dialog = new CommonDialog(context, titleResId, contentView);
        // This listener does not dismiss; the dialog stays open until the callback calls dismiss,
        // which lets it reject bad input and keep what the user typed.
        dialog.setOnConfirmListener(v -> callback.handle(dialog));
        dialog.show();
    }

    public static void showKeyboard(EditText editText) {
        // The keyboard appears 300 ms after the field takes focus.
        KeyboardUtil.delayShowKeyboard(editText);
    }
}
