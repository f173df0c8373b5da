/*
 * Gives screens a shared title layout: the subclass names its title string, and initView makes the
 * top-left view finish the screen and shows that title.
 */
package com.huawei.netopen.homenetwork.common.activity;

import android.os.Bundle;
import android.widget.TextView;

import jordan.umniah.uconnect.R;

/**
 * A screen of which only the title row is in the tree: it opens with its title, and back finishes it.
 */
public abstract class TitleActivity extends UIActivity {
    /**
     * Must be a string resource id, since setText(int) looks it up as one.
     */
    protected abstract int getTitleId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_top_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.iv_top_title)).setText(getTitleId());
    }
}
