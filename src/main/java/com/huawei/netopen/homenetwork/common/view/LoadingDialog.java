/*
 * Builds a horizontal row of a ProgressBar and a message in code, without a layout file. Only
 * LoadingDialogBuilder can create it.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a spinner and a message.
 */
public class LoadingDialog extends Dialog {
    private LoadingDialog(Context context, int messageId) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // This is 16 dp converted to pixels and truncated: at density 2.75 it gives 44.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setPadding(padding, 0, 0, 0);
        // 0 is not a valid resource id and is the builder's default, so in that case the message
        // stays empty.
        if (messageId != 0) {
            message.setText(messageId);
        }
        content.addView(message);
        setContentView(content);
    }

    /**
     * Builds a LoadingDialog.
     */
    public static class LoadingDialogBuilder {
        private final Context context;

        /**
         * This stays 0 unless setMessage is called.
         */
        private int messageId;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Returns this for chaining, and the last call wins.
         */
        public LoadingDialogBuilder setMessage(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public LoadingDialog build() {
            return new LoadingDialog(context, messageId);
        }
    }
}
