/*
 * Supplies only a title string resource to TitleActivity and adds no behaviour of its own.
 */
package com.huawei.netopen.homenetwork.versiontwo;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * The step after the gateway was found on the phone's network (v2): opens with its title; back finishes.
 */
public class OnlyConnectNormalVtActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.only_connect_normal_title;
    }
}
