/*
 * Resolves the app language from the stored tag or the system default and turns it into a Locale.
 * The other methods apply that Locale to configurations, test it for English, Chinese or
 * right-to-left, and use it to format numbers. attachLanguage returns a new context and leaves the
 * given one unchanged, while refreshLanguage changes the activity's own resources in place.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The app language: the preference LanguageType (a tag such as "en", "ar" or "zh-CN"); when it
 * is empty, the system language.
 */
public final class LanguageUtil {
    private static final String KEY_LANGUAGE_TYPE = "LanguageType";

    private LanguageUtil() {
    }

    /**
     * @return the stored language tag, or the system language when none is stored
     */
    public static String getLanguage() {
        String lang = BaseSharedPreferences.getString(KEY_LANGUAGE_TYPE);
        // This fallback is only a language code such as "en", while a stored tag may carry a
        // region like "zh-CN".
        return TextUtils.isEmpty(lang) ? Locale.getDefault().getLanguage() : lang;
    }

    /**
     * @param lang a language tag ("en", "zh-CN", "zh_CN"); empty gives the system locale
     */
    public static Locale getLocale(String lang) {
        if (TextUtils.isEmpty(lang)) {
            return Locale.getDefault();
        }
        // Underscore becomes hyphen so "zh_CN" parses as Chinese for China; forLanguageTag expects
        // BCP 47 hyphens.
        return Locale.forLanguageTag(lang.replace('_', '-'));
    }

    public static Locale toLocale(String lang) {
        return getLocale(lang);
    }

    public static void applyLanguage(Configuration configuration, String lang) {
        configuration.setLocale(getLocale(lang));
    }

    /**
     * @return a context whose resources use the stored language
     */
    public static Context attachLanguage(Context context) {
        // Copied so the caller's configuration stays untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        applyLanguage(configuration, BaseSharedPreferences.getString(KEY_LANGUAGE_TYPE));
        return context.createConfigurationContext(configuration);
    }

    public static void refreshLanguage(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        applyLanguage(configuration, BaseSharedPreferences.getString(KEY_LANGUAGE_TYPE));
        // Updates the activity's resources in place; text already set on views is not read again
        // by this call.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isEnglish(String lang) {
        return "en".equals(getLocale(lang).getLanguage());
    }

    /**
     * Chinese is the language whose texts are short enough for the narrow layouts.
     */
    public static boolean isSpecialLanguage() {
        return "zh".equals(getLocale(getLanguage()).getLanguage());
    }

    public static boolean isRtl() {
        // "ar" gives right-to-left, while "en" and "zh" give left-to-right.
        return TextUtils.getLayoutDirectionFromLocale(getLocale(getLanguage())) == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * @return the value with at most two decimals, written the way the app language writes numbers
     */
    public static String formatFloat(float value) {
        NumberFormat format = NumberFormat.getInstance(getLocale(getLanguage()));
        format.setMaximumFractionDigits(2);
        // No grouping and at most two decimals: 1234.567f becomes "1234.57" in English, and the
        // decimal separator follows the app locale.
        format.setGroupingUsed(false);
        return format.format(value);
    }
}
