/*
 * Maps the two switch states to ints, and back from text.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * The gateway's app-management switch, sent and read as "1" (on) or "0" (off).
 */
public enum AppManageEnableStatus {
    ENABLE(1),
    DISABLE(0);

    private final int value;

    AppManageEnableStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * @return the status whose value is the given text, or null
     */
    public static AppManageEnableStatus createAppManageEnableStatusByValue(String value) {
        // Compares the input against String.valueOf of each value, so only "1" and "0" match. For
        // example "01", " 1" or null all fall through to return null, so callers must check the
        // result.
        for (AppManageEnableStatus status : values()) {
            if (String.valueOf(status.value).equals(value)) {
                return status;
            }
        }
        return null;
    }
}
