/*
 * Shows the app update screen inside the shared UIActivity frame. It supplies the update layout,
 * sets the title text and wires the top-left back icon to finish(), which plays UIActivity's exit
 * slide.
 */
package com.huawei.netopen.homenetwork.appupgrade;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

public class UpdateVerActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_ver;
    }

    @Override
    protected void initStatusBar(int statusBarColor, boolean statusBarDarkText, boolean statusBarColorEnabled) {
        // Ignores the colour and text flag passed in, forcing a gray background with dark status
        // bar text; only the enabled flag is passed through.
        super.initStatusBar(R.color.gray_background_v3, true, statusBarColorEnabled);
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        final ImageView btnBack = findViewById(R.id.iv_top_left);
        btnBack.setOnClickListener(v -> finish());

        final TextView topTitle = findViewById(R.id.iv_top_title);
        topTitle.setText(getString(R.string.title_update));
    }
}
