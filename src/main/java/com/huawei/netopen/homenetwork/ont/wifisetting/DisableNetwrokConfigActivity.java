/*
 * Opens this screen with its title; TitleActivity builds the screen and returns on back.
 */
package com.huawei.netopen.homenetwork.ont.wifisetting;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * Why the network cannot be set: opens with its title; back finishes.
 */
public class DisableNetwrokConfigActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.disable_network_config_title;
    }
}
