/*
 * Gives TitleActivity the ont_bind_search_title string and adds no behaviour of its own.
 */
package com.huawei.netopen.homenetwork.home;

import com.huawei.netopen.homenetwork.common.activity.TitleActivity;

import jordan.umniah.uconnect.R;

/**
 * The search for a gateway to bind as a new family, opened by the families list's add button.
 * Only its title row is in the tree.
 */
public class OntBindSearchActivity extends TitleActivity {
    @Override
    protected int getTitleId() {
        return R.string.ont_bind_search_title;
    }
}
