package com.huawei.netopen.homenetwork.setting.family;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * The members of the current family, opened from the family settings. Only its title row is in
 * the tree.
 */
public class NewFamilyMembersActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_family_members;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(R.string.family_members);
    }
}
