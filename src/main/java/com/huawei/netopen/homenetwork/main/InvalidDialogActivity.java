/*
 * Shows the invalid-session screen, with TitleActivity building it from the title resource given
 * here.
 */
package com.huawei.netopen.homenetwork.main;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * Tells that the session is no longer signed in, opened when a check finds it so. Only its
 * title row is in the tree.
 */
public class InvalidDialogActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.invalid_dialog_title;
    }
}
