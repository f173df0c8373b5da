package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import java.util.Collections;

/**
 * Shows the loaded contacts on the invite screen, sorted by letter (runs on the UI thread).
 */
public class RefreshContactsRunnable implements Runnable {
    private final InviteByContactsActivcity activity;

    public RefreshContactsRunnable(InviteByContactsActivcity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Collections.sort(activity.contactList, activity.pinyinComparator);
        activity.adapter.updateData(activity.contactList);
    }
}
