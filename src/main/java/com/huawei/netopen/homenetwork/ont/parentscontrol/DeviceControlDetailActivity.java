package com.huawei.netopen.homenetwork.ont.parentscontrol;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * The detail of a parental-control template (extras "template", a ControlTemplate, and
 * "is_create"). Its code is not in the tree: this screen only opens with its title.
 */
public class DeviceControlDetailActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.title_bar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.parent_control_detail);
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
    }
}
