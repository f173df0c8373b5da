package com.huawei.netopen.homenetwork.login;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * The connect step that follows OnlyConnectErrorActiviy (extra fromWhere=true when it comes from
 * there). Only its title row is in the tree.
 */
public class OnlyConnectNormalActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_only_connect_normal;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.only_connect_normal_title);
    }
}
