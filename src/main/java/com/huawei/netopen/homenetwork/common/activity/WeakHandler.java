/*
 * Runs messages sent to this Handler from any thread on the main thread and passes them to the
 * callback while it is still reachable; once the callback has been collected, later messages are
 * dropped without notice.
 */
package com.huawei.netopen.homenetwork.common.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that hands its messages to a callback it holds weakly, so a pending
 * message does not keep the callback's owner (a view, a screen) alive.
 *
 * @param <T> the callback
 */
public class WeakHandler<T extends WeakHandler.WeakHandlerCallback> extends Handler {
    private final WeakReference<T> callbackRef;

    public WeakHandler(T callback) {
        super(Looper.getMainLooper());
        // Something else must hold the callback strongly, or it can be collected before its first
        // message arrives.
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        T callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /**
     * Receives the messages on the main thread.
     */
    public interface WeakHandlerCallback {
        void handleMessage(Message msg);
    }
}
