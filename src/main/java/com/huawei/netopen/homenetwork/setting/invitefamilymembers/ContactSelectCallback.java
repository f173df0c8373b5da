/*
 * Answers, for each contact, whether the invite screen lets it be picked.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

/**
 * Tells which contacts the invite screen offers: those whose number is no member's.
 */
public class ContactSelectCallback {
    private final InviteByContactsActivcity activity;

    public ContactSelectCallback(InviteByContactsActivcity activity) {
        this.activity = activity;
    }

    /**
     * False when the activity's phoneNumbers already contains this exact number string; contains
     * matches whole strings, so the same number written in two formats does not match.
     */
    public boolean isSelectable(SortModel contact) {
        return !activity.phoneNumbers.contains(contact.getNumber());
    }
}
