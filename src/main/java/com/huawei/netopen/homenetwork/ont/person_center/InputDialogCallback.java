/*
 * Passes the value confirmed in the input dialog to the static
 * PersonCenterActivity.changeFamilyName, along with the activity it holds.
 */
package com.huawei.netopen.homenetwork.ont.person_center;

import com.huawei.netopen.common.ui.dialog.AppCommonDialog;

/**
 * Hands the family name typed in the rename dialog to its PersonCenterActivity.
 */
class InputDialogCallback implements AppCommonDialog.OnClickInputResultCallback {
    private final PersonCenterActivity activity;

    InputDialogCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(String value) {
        PersonCenterActivity.changeFamilyName(activity, value);
    }
}
