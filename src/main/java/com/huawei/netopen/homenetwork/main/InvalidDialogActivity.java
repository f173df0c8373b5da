package com.huawei.netopen.homenetwork.main;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * Tells that the session is no longer signed in, opened when a check finds it so. Only its
 * title row is in the tree.
 */
public class InvalidDialogActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invalid_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.invalid_dialog_title);
    }
}
