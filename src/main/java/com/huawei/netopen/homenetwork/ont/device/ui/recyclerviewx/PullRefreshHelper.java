/*
 * Stores a page's last refresh as epoch milliseconds under a key made from the page name. It
 * answers whether a refresh was ever recorded and formats the stored time for display.
 */
package com.huawei.netopen.homenetwork.ont.device.ui.recyclerviewx;

import android.content.Context;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The last refresh time of one pull-to-refresh page, kept in the app's preferences under the
 * page's name, so it survives the screen.
 */
public class PullRefreshHelper {
    /**
     * Used by a header until its page gets a name.
     */
    public static final PullRefreshHelper DEFAULT = new PullRefreshHelper(null, "default");

    /**
     * With the page name "home", the key is "pull_refresh_time_home".
     */
    private static final String KEY_PREFIX = "pull_refresh_time_";

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private final String pageName;

    /**
     * @param context  the page's context (the time is kept in the app's preferences)
     * @param pageName names the page whose refresh time is kept
     */
    public PullRefreshHelper(Context context, String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isNeverRefreshed() {
        // An empty stored value counts as never refreshed.
        return BaseSharedPreferences.getString(KEY_PREFIX + pageName).isEmpty();
    }

    /**
     * Records now as the page's last refresh.
     */
    public void saveRefreshTime() {
        // Overwrites any earlier time for this page.
        BaseSharedPreferences.setString(KEY_PREFIX + pageName, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * @return the last refresh as "yyyy-MM-dd HH:mm:ss"; "" when the page was never refreshed
     */
    public CharSequence getLastRefreshTime() {
        String time = BaseSharedPreferences.getString(KEY_PREFIX + pageName);
        if (time.isEmpty()) {
            return "";
        }
        // Locale.ENGLISH keeps the digits in ASCII on any device. The default time zone applies,
        // so a stored "0" shows as "1970-01-01 00:00:00" in UTC.
        return new SimpleDateFormat(TIME_PATTERN, Locale.ENGLISH).format(Long.parseLong(time));
    }

    /**
     * The same text as getLastRefreshTime (RefreshScrollView's name for it).
     */
    public CharSequence getRefreshTimeText() {
        return getLastRefreshTime();
    }
}
