/*
 * Services deliver a parsed result to handle and any failure code to exception.
 */
package com.huawei.netopen.mobile.sdk;

/**
 * Receives the outcome of an SDK call: handle with the result, or exception with the error.
 */
public interface Callback<T> {
    void handle(T result);

    void exception(ActionException exception);
}
