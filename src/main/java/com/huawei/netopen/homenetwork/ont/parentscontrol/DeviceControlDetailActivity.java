/*
 * Opens the template detail screen with its title; TitleActivity builds the screen from the string
 * resource returned here.
 */
package com.huawei.netopen.homenetwork.ont.parentscontrol;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * The detail of a parental-control template (extras "template", a ControlTemplate, and
 * "is_create"). Its code is not in the tree: this screen only opens with its title.
 */
public class DeviceControlDetailActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.parent_control_detail;
    }
}
