/*
 * Builds an AlertDialog with a title, a message and the platform's OK and Cancel labels. Both
 * buttons report to one listener.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with Cancel and OK; either button closes the dialog, then tells the listener.
 */
public class ConfirmDialog extends AlertDialog {
    /**
     * The answer to a ConfirmDialog.
     */
    public interface OnConfirmListener {
        void confirm();

        void cancel();
    }

    public ConfirmDialog(Context context, CharSequence title, CharSequence message, OnConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        // listener must not be null. It is called only when a button is clicked, not when the
        // dialog is cancelled some other way.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
            (dialog, which) -> listener.confirm());
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
            (dialog, which) -> listener.cancel());
    }
}
