/*
 * Filters a contact list through a callback's isSelectable, using one shared stateless instance.
 */
package com.huawei.netopen.homenetwork.setting.filter;

import com.huawei.netopen.homenetwork.setting.invitefamilymembers.ContactSelectCallback;
import com.huawei.netopen.homenetwork.setting.invitefamilymembers.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the contacts that a select callback accepts.
 */
public final class ContactFilter {
    private static final ContactFilter INSTANCE = new ContactFilter();

    private ContactFilter() {
    }

    public static ContactFilter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new list in input order and leaves the input unchanged; an empty input gives an
     * empty list.
     */
    public List<SortModel> filter(List<SortModel> contacts, ContactSelectCallback callback) {
        List<SortModel> selectable = new ArrayList<>();
        for (SortModel contact : contacts) {
            if (callback.isSelectable(contact)) {
                selectable.add(contact);
            }
        }
        return selectable;
    }
}
