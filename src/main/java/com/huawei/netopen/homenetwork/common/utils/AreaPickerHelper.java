/*
 * Launches the area picker screen with the current code preselected, using a fixed request code
 * that the calling activity matches in onActivityResult.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.huawei.netopen.homenetwork.main.AreaSelectActivity;

import unnamed.AppConstants;

/**
 * Opens the area-code picker; the chosen AreaEntity comes back to the activity's
 * onActivityResult (request 49) under "selected_area_result".
 */
public final class AreaPickerHelper {
    /**
     * Must differ from the activity's other request codes, or their results would be mixed up.
     */
    public static final int REQUEST_AREA = 49;

    private AreaPickerHelper() {
    }

    /**
     * @param currentArea the area code shown now, which the picker marks
     */
    public static void openAreaPicker(Activity activity, String currentArea) {
        Intent intent = new Intent(activity, AreaSelectActivity.class);
        intent.putExtra(AppConstants.SELECTED_AREA_DEFAULT_KEY, currentArea);
        activity.startActivityForResult(intent, REQUEST_AREA);
    }
}
