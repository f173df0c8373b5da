/*
 * Only a holder for Listener, since the private constructor prevents creating a Response.
 */
package com.huawei.netopen.mobile.sdk.network.http;

import com.huawei.netopen.mobile.sdk.ActionException;

/**
 * A reply of the server as the SDK services see it.
 */
public final class Response {
    private Response() {
    }

    /**
     * Parses one request's reply: onSuccess gets the reply's JSONObject, onError the server's error.
     * Both run on the main thread.
     */
    public interface Listener {
        /**
         * The result is typed Object, so implementations must cast it.
         */
        void onSuccess(Object result);

        void onError(ActionException exception);
    }
}
