/*
 * Swaps a freshly loaded contact list into the invite activity, sorts it in place with the
 * activity's comparator and hands it to the adapter.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import java.util.Collections;
import java.util.List;

/**
 * Makes the loaded contacts the invite screen's list and shows them, sorted by letter (runs on the
 * UI thread).
 */
public class RefreshContactsRunnable implements Runnable {
    private final InviteByContactsActivcity activity;

    private final List<SortModel> contacts;

    public RefreshContactsRunnable(InviteByContactsActivcity activity, List<SortModel> contacts) {
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public void run() {
        activity.contactList = contacts;
        // The sort runs before updateData, so the adapter receives the list already in A-to-Z
        // order with "#" last; it sorts the passed list itself, not a copy.
        Collections.sort(activity.contactList, activity.pinyinComparator);
        activity.adapter.updateData(activity.contactList);
    }
}
