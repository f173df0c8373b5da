package com.huawei.netopen.homenetwork.setting;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * The album picker of the feedback screen. Only its title row is in the tree.
 */
public class PicListActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.select_from_photo;
    }
}
