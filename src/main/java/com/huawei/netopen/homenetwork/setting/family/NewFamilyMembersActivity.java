/*
 * Opens the family members screen with its title; TitleActivity builds the screen.
 */
package com.huawei.netopen.homenetwork.setting.family;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * The members of the current family, opened from the family settings. Only its title row is in
 * the tree.
 */
public class NewFamilyMembersActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.family_members;
    }
}
