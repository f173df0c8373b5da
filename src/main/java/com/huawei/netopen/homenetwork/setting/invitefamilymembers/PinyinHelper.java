/*
 * Turns text into pinyin one char at a time. It uses one shared pinyin4j output format, set once
 * for lowercase output without tones, and callers get the single instance from getInstance.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin, through pinyin4j.
 */
public final class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();

    /**
     * Shared by every toPinyin call; only the constructor configures it, so conversions never
     * change it.
     */
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @return text with each Chinese character replaced by its (first) pinyin, e.g. "张三" gives
     *     "zhangsan"; other characters are kept
     */
    public String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                // A char with no reading (null or an empty array) is copied unchanged; a char with
                // several readings contributes only its first, so "张三" gives "zhangsan" with no
                // choice between readings.
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                readings = null;
            }
            builder.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
        }
        return builder.toString();
    }
}
