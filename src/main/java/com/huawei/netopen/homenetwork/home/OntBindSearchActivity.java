package com.huawei.netopen.homenetwork.home;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * The search for a gateway to bind as a new family, opened by the families list's add button.
 * Only its title row is in the tree.
 */
public class OntBindSearchActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ont_bind_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.ont_bind_search_title);
    }
}
