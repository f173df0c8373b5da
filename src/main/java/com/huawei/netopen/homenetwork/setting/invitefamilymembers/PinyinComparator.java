/*
 * Sorts contacts for the index list by their sort letter, putting the "#" group after every
 * lettered group.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<SortModel> {
    private static final String OTHER = "#";

    @Override
    public int compare(SortModel first, SortModel second) {
        boolean firstOther = OTHER.equals(first.getSortLetter());
        boolean secondOther = OTHER.equals(second.getSortLetter());
        // When either side is "#", Boolean.compare puts true after false, so "#" sorts last and
        // two "#" entries compare equal.
        if (firstOther || secondOther) {
            return Boolean.compare(firstOther, secondOther);
        }
        return first.getSortLetter().compareTo(second.getSortLetter());
    }
}
