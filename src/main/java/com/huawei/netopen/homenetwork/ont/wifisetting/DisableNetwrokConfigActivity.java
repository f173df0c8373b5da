package com.huawei.netopen.homenetwork.ont.wifisetting;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * Why the network cannot be set: opens with its title; back finishes.
 */
public class DisableNetwrokConfigActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_conn_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.disable_network_config_title);
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
    }
}
