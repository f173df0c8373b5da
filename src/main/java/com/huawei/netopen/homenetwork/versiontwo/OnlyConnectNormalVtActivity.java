package com.huawei.netopen.homenetwork.versiontwo;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * The step after the gateway was found on the phone's network (v2): opens with its title; back finishes.
 */
public class OnlyConnectNormalVtActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_conn_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.only_connect_normal_title);
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
    }
}
