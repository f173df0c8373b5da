/*
 * Wraps a plain Dialog with four radio options built from dialog_time_option. init must run before
 * show, because it sets the content view and binds every option. The window feature is requested
 * before setContentView, as the platform requires. Each option's click listener reads callback at
 * tap time, so setCallback may come after init.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioButton;

import com.huawei.netopen.common.ui.dialog.TwoOptInputDialog;

import jordan.umniah.uconnect.R;

/**
 * Picks how long the guest Wi-Fi stays on: a tap on an option hands its code to
 * TwoOptInputDialog.Callback.notice (3 five hours, 4 one day, 5 no limit, 6 custom), and the dialog
 * closes when notice accepts it. The option whose code the dialog was made with starts checked.
 */
public class TimeOptionDialog {
    public static final int CODE_FIVE_HOURS = 3;

    public static final int CODE_ONE_DAY = 4;

    public static final int CODE_FOREVER = 5;

    public static final int CODE_CUSTOM = 6;

    private final Dialog dialog;

    /**
     * Compared with each option's code in bind. A value that matches none of the codes leaves
     * every option unchecked.
     */
    private final int selectedCode;

    /**
     * While this is null, taps check an option but never close the dialog.
     */
    private TwoOptInputDialog.Callback callback;

    public TimeOptionDialog(Context context, int selectedCode) {
        this.dialog = new Dialog(context);
        this.selectedCode = selectedCode;
    }

    public TimeOptionDialog init() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time_option);
        bind(R.id.rb_time_five_hours, CODE_FIVE_HOURS);
        bind(R.id.rb_time_one_day, CODE_ONE_DAY);
        bind(R.id.rb_time_forever, CODE_FOREVER);
        bind(R.id.rb_time_custom, CODE_CUSTOM);
        return this;
    }

    private void bind(int id, int code) {
        RadioButton option = dialog.findViewById(id);
        option.setChecked(code == selectedCode);
        option.setOnClickListener(v -> {
            // If notice returns false, the dialog stays open with the tapped option checked.
            if (callback != null && callback.notice(code, null)) {
                dismiss();
            }
        });
    }

    public TimeOptionDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TimeOptionDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setCallback(TwoOptInputDialog.Callback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
