/*
 * Holds only the callback that two-button Wi-Fi prompts use to report OK or cancel.
 */
package com.huawei.netopen.homenetwork.common.view;

/**
 * Wi-Fi prompts.
 */
public class WifiDialog {
    /**
     * The answer to a two-button prompt.
     */
    public interface WifiDialogCallback {
        void onConfirm();

        void cancel();
    }
}
