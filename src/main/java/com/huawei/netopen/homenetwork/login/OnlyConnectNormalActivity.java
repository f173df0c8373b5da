/*
 * Supplies its title string to TitleActivity and overrides nothing else.
 */
package com.huawei.netopen.homenetwork.login;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * The connect step that follows OnlyConnectErrorActiviy (extra fromWhere=true when it comes from
 * there). Only its title row is in the tree.
 */
public class OnlyConnectNormalActivity extends TitleActivity {
    /**
     * TitleActivity asks for this id; it is the screen's only override.
     */
    @Override
    protected int getTitleId() {
        return R.string.only_connect_normal_title;
    }
}
