package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.huawei.netopen.common.ui.dialog.AppCommonDialog;

import com.huawei.netopen.homenetwork.common.view.WifiDialog;

import jordan.umniah.uconnect.R;

/**
 * The app's prompts.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /**
     * Asks the user to turn location on, which reading the Wi-Fi name needs.
     */
    public static void showOpenLocationDialog(Activity activity, WifiDialog.WifiDialogCallback callback) {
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
        new AlertDialog.Builder(activity)
            .setTitle(title)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm, (dialog, which) -> callback.confirm(input.getText().toString()))
            .show();
    }
}
