/*
 * Pairs a ToggleFreBaseFragment with its tab title and holds that tab's confirm-button visibility.
 * It starts as View.GONE; NetworkVisitorShowActivity stores the value for the current tab and
 * restores it when paging stops.
 */
package com.huawei.netopen.homenetwork.ont.guestnetwork;

import android.view.View;

public class FrequencyTab {
    private String title;

    private ToggleFreBaseFragment fragment;

    private int visibility = View.GONE;

    public FrequencyTab(ToggleFreBaseFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public int getVisibility() {
        return visibility;
    }

    public String getTitle() {
        return title;
    }

    public ToggleFreBaseFragment getFragment() {
        return fragment;
    }

    public void setVisibility(final int visibility) {
        this.visibility = visibility;
    }
}
