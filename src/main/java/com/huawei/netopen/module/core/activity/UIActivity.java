/*
 * Adapts a base activity from another package to this module's names: subclasses implement init,
 * which the final initView forwards to, and the waiting-screen calls are posted to the UI thread.
 */
package com.huawei.netopen.module.core.activity;

import android.os.Bundle;

/**
 * The base screen under its other API: init is initView, and the waiting screen is the loading
 * dialog. The waiting-screen calls may come from any thread.
 */
public abstract class UIActivity extends com.huawei.netopen.homenetwork.common.activity.UIActivity {
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Final, so subclasses cannot skip init by overriding initView.
     */
    @Override
    protected final void initView(Bundle savedInstanceState) {
        init(savedInstanceState);
    }

    public void showWaitingScreen() {
        // runOnUiThread runs at once when already on the UI thread and queues otherwise, so the
        // loading dialog is touched only on the UI thread.
        runOnUiThread(this::showLoading);
    }

    public void dismissWaitingScreen() {
        runOnUiThread(this::dismissLoading);
    }
}
