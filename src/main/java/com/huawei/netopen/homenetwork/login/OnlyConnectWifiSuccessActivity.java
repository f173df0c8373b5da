/*
 * A TitleActivity subclass whose only override returns the only_connect_wifi_success_title string
 * id.
 */
package com.huawei.netopen.homenetwork.login;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * The step after the phone joined the configured Wi-Fi (v1): opens with its title; back finishes.
 */
public class OnlyConnectWifiSuccessActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.only_connect_wifi_success_title;
    }
}
