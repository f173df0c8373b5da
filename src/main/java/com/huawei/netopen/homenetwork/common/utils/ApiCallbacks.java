/*
 * Groups the callback types that screens pass to SDK calls: a bare pass-through, a value-only
 * handler, and an adapter that routes success and failure to separate hooks that can be
 * overridden.
 */
package com.huawei.netopen.homenetwork.common.utils;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;

/**
 * Callback shapes of the app's screens.
 */
public final class ApiCallbacks {
    private ApiCallbacks() {
    }

    /**
     * An SDK callback that a caller passes on: both methods are the caller's.
     */
    public abstract static class Callback2<T> implements Callback<T> {
    }

    /**
     * A callback that only takes a value.
     */
    public interface HandleCallback<T> {
        /**
         * A single abstract method, so a lambda can implement it.
         */
        void handle(T tag);
    }

    /**
     * An SDK callback split by outcome: handle goes to onSuccess and exception to onFailure;
     * onNotLoggedIn is for checks that find no signed-in session. Each does nothing unless
     * overridden.
     */
    public abstract static class ResultCallback<T> implements Callback<T> {
        @Override
        public void handle(T result) {
            onSuccess(result);
        }

        @Override
        public void exception(ActionException e) {
            onFailure(e);
        }

        public void onSuccess(T result) {
        }

        public void onFailure(ActionException e) {
        }

        /**
         * Neither handle nor exception calls this; code that finds no session must call it itself.
         */
        public void onNotLoggedIn() {
        }
    }
}
