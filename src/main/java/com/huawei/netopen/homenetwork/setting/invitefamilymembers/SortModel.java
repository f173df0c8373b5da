/*
 * One contact row. Name, number and sort key are fixed at construction, while the sort letter and
 * pinyin are set later and can change.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

/**
 * A phone contact in the invite list: its name, number and the phone's sort key, with the index
 * letter and the pinyin read from the sort key.
 */
public class SortModel {
    private final String name;

    private final String number;

    private final String sortKey;

    /**
     * Null until setSortLetter is called; the comparator reads it on every sort.
     */
    private String sortLetter;

    /**
     * Starts as an empty PinyinInfo, so getPinyinInfo does not return null before a setter runs,
     * unless setPinyinInfo is later given null.
     */
    private PinyinInfo pinyinInfo = new PinyinInfo();

    public SortModel(String name, String number, String sortKey) {
        this.name = name;
        this.number = number;
        this.sortKey = sortKey;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public PinyinInfo getPinyinInfo() {
        return pinyinInfo;
    }

    public void setPinyinInfo(PinyinInfo pinyinInfo) {
        this.pinyinInfo = pinyinInfo;
    }
}
