/*
 * Loads activity_main and puts a HomeFragment, started with isRefresh set, into fl_home_container.
 */
package com.huawei.netopen.homenetwork.main;

import android.os.Bundle;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;
import com.huawei.netopen.homenetwork.home.fragment.HomeFragment;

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
        // After recreation the fragment manager restores the HomeFragment already there, so adding
        // one again would create a second copy.
        if (savedInstanceState == null) {
            // entering the main screen checks the session first, which renews the stored gateway list
            Bundle arguments = new Bundle();
            arguments.putBoolean("isRefresh", true);
            HomeFragment homeFragment = new HomeFragment();
            homeFragment.setArguments(arguments);
            // replace leaves only this fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_home_container, homeFragment).commit();
        }
    }
}
