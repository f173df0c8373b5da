/*
 * Wraps a platform Dialog inflated from a layout. build creates it, the chained setters shape it,
 * setCallback attaches the handler and show displays it. The callback is read at click time, so it
 * may be set at any point before the user taps.
 */
package com.huawei.netopen.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

/**
 * A dialog with a title, two options (the first one checked) and an input box. OK hands the checked
 * option's code (1 first, 2 second) and the text typed to Callback.notice, and closes the dialog only
 * when notice accepts them; Cancel (or back) closes it and calls Callback.cancel.
 */
public final class TwoOptInputDialog {
    /**
     * The codes handed to notice: 1 whenever the first option is checked, and 2 otherwise, even if
     * neither option is checked.
     */
    public static final int OPTION_FIRST = 1;

    public static final int OPTION_SECOND = 2;

    /**
     * What the user chose in a dialog.
     */
    public interface Callback {
        /**
         * @param code the option chosen
         * @param data the text typed (null for dialogs without an input box)
         * @return true to close the dialog
         */
        boolean notice(int code, String data);

        void cancel();
    }

    private final Dialog dialog;

    private final RadioButton firstOption;

    private final EditText editBox;

    /**
     * May stay null: OK then always closes the dialog, and cancelling reports nothing.
     */
    private Callback callback;

    private TwoOptInputDialog(Context context) {
        dialog = new Dialog(context);
        // Removes the platform title bar so only the layout's own title view shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_two_opt_input);
        firstOption = dialog.findViewById(R.id.rb_two_opt_first);
        editBox = dialog.findViewById(R.id.et_two_opt_input);
        // Runs for the Cancel button, for back and, when enabled, for a touch outside, because all
        // of these cancel the dialog; the dismiss after OK does not reach it.
        dialog.setOnCancelListener(d -> {
            if (callback != null) {
                callback.cancel();
            }
        });
        dialog.findViewById(R.id.btn_two_opt_cancel).setOnClickListener(v -> dialog.cancel());
        dialog.findViewById(R.id.btn_two_opt_ok).setOnClickListener(v -> {
            int code = firstOption.isChecked() ? OPTION_FIRST : OPTION_SECOND;
            // A false from notice keeps the dialog open, so the caller can reject the typed text
            // and let the user correct it.
            if (callback == null || callback.notice(code, editBox.getText().toString())) {
                dialog.dismiss();
            }
        });
    }

    public static TwoOptInputDialog build(Context context) {
        return new TwoOptInputDialog(context);
    }

    public TwoOptInputDialog setTitle(String title) {
        ((TextView) dialog.findViewById(R.id.tv_two_opt_title)).setText(title);
        return this;
    }

    public TwoOptInputDialog setOptionText(String first, String second) {
        firstOption.setText(first);
        ((TextView) dialog.findViewById(R.id.rb_two_opt_second)).setText(second);
        return this;
    }

    /**
     * @param tip the hint shown in the empty box
     * @param maxLength the most characters the box takes
     */
    public TwoOptInputDialog setEditBoxTip(String tip, int maxLength) {
        editBox.setHint(tip);
        // Replaces any earlier filters on the box; typing stops at maxLength characters.
        editBox.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    /**
     * With false, back and outside touches no longer cancel, so only the Cancel button reaches
     * Callback.cancel.
     */
    public TwoOptInputDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TwoOptInputDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Returns nothing, so it has to end a setter chain.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }
}
