/*
 * Supplies a Callback base for requests where only the result matters: subclasses implement
 * handle, and a failure goes to exception, which logs it under the tag ResultCallback and passes
 * it nowhere else.
 */
package com.huawei.netopen.module.core.utils;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;

/**
 * Callback shapes of the screens.
 */
public final class CallbackUtil {
    private CallbackUtil() {
    }

    /**
     * A callback that only wants the result: an error is logged and goes no further.
     */
    public abstract static class ResultCallback<T> implements Callback<T> {
        @Override
        public void exception(ActionException exception) {
            Logger.error("ResultCallback", "request failed: %s", exception);
        }
    }
}
