/*
 * Screen that only inflates its layout, hides the header's first right-hand button and closes
 * itself when the left header button is tapped; it loads and saves no data.
 */
package com.huawei.netopen.homenetwork.ont.systemsetting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.huawei.netopen.homenetwork.common.activity.UIActivity;

import jordan.umniah.uconnect.R;

/**
 * 自动升级可选策略
 *
 */

public class AutoVerOptionalActivity extends UIActivity implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_optional;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView leftBt = findViewById(R.id.iv_top_white_leftbutton);
        leftBt.setOnClickListener(this);
        View rightFirstBt = findViewById(R.id.iv_top_white_rightfirstbutton);
        // Hidden and given no listener; onClick reacts only to the left button, and any other view
        // id falls through to the default branch.
        rightFirstBt.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_white_leftbutton:
                finish();
                break;
            default:
                break;
        }
    }
}
