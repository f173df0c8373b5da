/*
 * Screen that shows one version entry handed over by its launcher: it reads two string extras from
 * the starting intent and puts them into two text views under a fixed title, with the left header
 * button closing the screen.
 */
package com.huawei.netopen.homenetwork.ont.systemsetting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * 升级日志
 *
 */

public class VersionDetailActivity extends UIActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_version_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView ivLeft = findViewById(R.id.iv_top_left);
        ivLeft.setOnClickListener(key -> finish());
        TextView tvTitle = findViewById(R.id.iv_top_title);
        tvTitle.setText(getResources().getString(R.string.log_update_detail));
        // Both extras come from the launching intent; a missing key gives null, which the text
        // views show as empty text.
        Intent intent = getIntent();
        String versionName = intent.getStringExtra("VersionName");
        String versionDesc = intent.getStringExtra("VersionDesc");
        TextView updateTime = findViewById(R.id.tv_update_time);
        TextView versionContent = findViewById(R.id.tv_version_detail);
        updateTime.setText(versionName);
        versionContent.setText(versionDesc);
    }
}
