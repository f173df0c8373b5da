/*
 * Turns an error code into user text through a resource lookup by name, with the application
 * instance as context.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.content.Context;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;

import jordan.umniah.uconnect.R;

/**
 * The text for an error code: the string resource error_CODE (a '-' in the code written as 'n',
 * e.g. error_n2 for "-2"), else the generic failure text with the code.
 */
public final class ErrorMessageUtils {
    private ErrorMessageUtils() {
    }

    public static String getErrorMessage(String errorCode) {
        Context context = BaseApplication.getInstance();
        // Characters other than letters, digits and '_' become '_', so "E.1" looks up error_E_1; a
        // null code becomes "null", giving error_null.
        String name = "error_" + String.valueOf(errorCode).replace('-', 'n').replaceAll("[^A-Za-z0-9_]", "_");
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return resId != 0 ? context.getString(resId) : context.getString(R.string.operate_failed) + " (" + errorCode + ")";
    }
}
