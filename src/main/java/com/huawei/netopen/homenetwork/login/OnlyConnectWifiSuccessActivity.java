package com.huawei.netopen.homenetwork.login;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * The step after the phone joined the configured Wi-Fi (v1): opens with its title; back finishes.
 */
public class OnlyConnectWifiSuccessActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_conn_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.only_connect_wifi_success_title);
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
    }
}
