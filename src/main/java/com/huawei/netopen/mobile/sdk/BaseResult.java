/*
 * Holds one success flag, which stays false until setSuccess(true); the results of write calls
 * extend it.
 */
package com.huawei.netopen.mobile.sdk;

/**
 * The result of a write operation.
 */
public class BaseResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
