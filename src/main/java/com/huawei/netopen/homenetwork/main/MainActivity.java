package com.huawei.netopen.homenetwork.main;

import android.os.Bundle;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * The main screen. It hosts the families list (HomeFragment) in fl_home_container.
 */
public class MainActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }
}
