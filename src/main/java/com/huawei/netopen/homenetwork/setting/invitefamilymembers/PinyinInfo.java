/*
 * Holds a name's pinyin initials and full spelling, both starting empty rather than null.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

/**
 * The pinyin of a name: the initial of each syllable and the whole spelling ("" when unknown).
 */
public class PinyinInfo {
    public String initials = "";

    public String fullPinyin = "";
}
