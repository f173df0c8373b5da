/*
 * A single varargs check that rejects missing arguments up front.
 */
package com.huawei.netopen.common.util;

/**
 * Parameter checks of the SDK.
 */
public final class CommonUtil {
    private CommonUtil() {
    }

    /**
     * @return true when any parameter is null or an empty String
     */
    public static boolean isParamsEmpty(Object... params) {
        // Only an explicitly null array lands here; a call with no arguments gets an empty array
        // and returns false.
        if (params == null) {
            return true;
        }
        for (Object param : params) {
            if (param == null || (param instanceof String && ((String) param).isEmpty())) {
                return true;
            }
        }
        return false;
    }
}
