/*
 * Inflates dialog_common, puts the caller's view into its content frame and wires up the two text
 * buttons. Cancel dismisses the dialog by default.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

/**
 * A dialog with a title, a content view, and Cancel and OK. Cancel closes it; OK runs its
 * listener, which decides whether to close it.
 */
public class CommonDialog extends Dialog {
    private final TextView confirmView;

    private final TextView cancelView;

    public CommonDialog(Context context, int titleResId, View contentView) {
        super(context);
        // This must come before setContentView, which fixes the window's features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(titleResId);
        ((FrameLayout) findViewById(R.id.fl_dialog_content)).addView(contentView);
        confirmView = findViewById(R.id.tv_dialog_confirm);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        cancelView.setOnClickListener(v -> dismiss());
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        // This replaces the default listener, so Cancel no longer closes the dialog unless the new
        // listener dismisses it.
        cancelView.setOnClickListener(listener);
    }
}
