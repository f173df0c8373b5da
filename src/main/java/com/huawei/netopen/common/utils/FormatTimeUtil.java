/*
 * Stamps file names with the current local time, year down to milliseconds, as 17 digits.
 */
package com.huawei.netopen.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times written for file names.
 */
public final class FormatTimeUtil {
    private FormatTimeUtil() {
    }

    /**
     * @return the current time as yyyyMMddHHmmssSSS
     */
    public static String getFileTime() {
        // A new formatter is made on each call, as SimpleDateFormat is not thread-safe; the
        // English locale keeps the digits ASCII.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(new Date());
    }
}
