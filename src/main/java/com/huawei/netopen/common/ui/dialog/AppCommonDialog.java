/*
 * Only groups the callback interfaces used by DialogUtil; the class cannot be instantiated.
 */
package com.huawei.netopen.common.ui.dialog;

/**
 * The answers of the app's common dialogs (shown by DialogUtil).
 */
public final class AppCommonDialog {
    private AppCommonDialog() {
    }

    /**
     * A question: confirm or cancel.
     */
    public interface OnClickResultCallback {
        void confirm();

        /**
         * The common dialog is not cancelable, so this call comes only from its Cancel button.
         */
        void cancel();
    }

    /**
     * A single choice: the chosen index, or -1 when nothing is chosen.
     */
    public interface OnChoiceClickCallback {
        void confirm(int which);
    }

    /**
     * An input: the text typed.
     */
    public interface OnClickInputResultCallback {
        void confirm(String value);
    }
}
