/*
 * Serves a fixed list of fragments to a ViewPager, one page each, with tab titles taken from a
 * parallel list.
 */
package com.huawei.netopen.homenetwork.controlv2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, titled by the title at the same index.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    private final List<String> titles;

    private final List<Fragment> fragments;

    public FragmentTabAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
        // Only the page on screen is resumed, and the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
