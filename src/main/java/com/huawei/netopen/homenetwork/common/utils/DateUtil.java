/*
 * Collects stateless helpers plus one piece of shared state, the last click time of each context.
 * Several read the app's shared preferences: the stored gateway list, current MAC and account
 * decide checkSupport, and the MAC found on the LAN and the cloud MAC decide isLocalAccess. Time
 * formatting pins an English locale so digits stay ASCII, and the phone check only knows mainland
 * numbers, which isDomesticArea gates.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.content.Context;
import android.os.SystemClock;

import com.huawei.netopen.app.AppBuildConfig;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.mobile.sdk.service.user.pojo.GatewayInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.AppConstants;

/**
 * Small shared helpers of the app, grouped by purpose: numbers and dates, screen units, clicks,
 * the family and its gateway, phone numbers, build flags.
 */
public final class DateUtil {
    /**
     * The window in milliseconds, measured on the elapsed-realtime clock.
     */
    private static final long FAST_CLICK_INTERVAL = 500L;

    /**
     * Weak keys let a finished screen's entry vanish with its context; the map is not thread-safe,
     * hence the lock in isFastClick.
     */
    private static final Map<Context, Long> LAST_CLICK_TIMES = new WeakHashMap<>();

    private DateUtil() {
    }

    // ---- numbers and dates ----

    /**
     * @return the integer in text (surrounding blanks allowed), or 0 when text is no integer
     */
    public static int parseInt(String text) {
        return StringUtils.stringToInt(text);
    }

    /**
     * Formats a time given as epoch milliseconds in text, e.g. ("MM/dd", "1714521600000"), with
     * English digits in the device's time zone.
     *
     * @return the formatted time, or "" when time is no number
     */
    public static String format(String pattern, String time) {
        try {
            // A null time fails here with NullPointerException and text like "12a" with
            // NumberFormatException; both give "". An invalid pattern is not caught and throws
            // IllegalArgumentException to the caller.
            long millis = Long.parseLong(time.trim());
            return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    // ---- screen units ----

    /**
     * @return dp in pixels, rounded to the nearest pixel
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- clicks ----

    /**
     * A second click on the same screen within 500 ms is a fast click (and is not recorded).
     *
     * @return true when the click should be ignored
     */
    public static boolean isFastClick(Context context) {
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so a clock
        // reset cannot skew the interval.
        long now = SystemClock.elapsedRealtime();
        synchronized (LAST_CLICK_TIMES) {
            Long last = LAST_CLICK_TIMES.get(context);
            // Example: clicks at 1000, 1400 and 1600 ms give false, true, false; the ignored 1400
            // click is not stored, so 1600 is measured from 1000, which is 600 ms.
            if (last != null && now - last < FAST_CLICK_INTERVAL) {
                return true;
            }
            LAST_CLICK_TIMES.put(context, now);
            return false;
        }
    }

    // ---- the family and its gateway ----

    /**
     * Whether the current family (pref "mac") may be changed by the signed-in account (pref
     * "userAccount"): only the account that manages its gateway, as the stored gateway list
     * ("bindFamilyList") tells, may.
     */
    public static void checkSupport(SupportCallback callback) {
        String mac = BaseSharedPreferences.getString("mac");
        // Null when the stored list is empty or unreadable, which falls through to the refusal
        // below.
        List<GatewayInfo> gateways = JsonUtils.parseList(BaseSharedPreferences.getString("bindFamilyList"),
            GatewayInfo.class);
        if (gateways != null) {
            for (GatewayInfo gateway : gateways) {
                // The first gateway that is the current one and is managed by the signed-in
                // account answers true; the loop returns at once, so the callback is called
                // exactly once either way.
                if (StringUtils.isEqual(mac, gateway.getDeviceId())
                    && StringUtils.isSameAccount(gateway.getManagerAccount(), BaseSharedPreferences.getString("userAccount"))) {
                    callback.onResult(true, null);
                    return;
                }
            }
        }
        callback.onResult(false, "only the family's administrator may change it");
    }

    /**
     * True when the phone is on the network of the gateway it manages: the gateway that the LAN
     * search found ("LOCAL_ONT_MAC") is the current one ("last_cloud_mac").
     */
    public static boolean isLocalAccess() {
        String localMac = BaseSharedPreferences.getString("LOCAL_ONT_MAC");
        // Compared ignoring case, so MACs stored in upper and lower case still match; an empty LAN
        // MAC means no gateway was found and gives false.
        return !localMac.isEmpty() && localMac.equalsIgnoreCase(BaseSharedPreferences.getString("last_cloud_mac"));
    }

    /**
     * Marks that the gateway's network settings changed, for the main screen to see.
     */
    public static void setNetworkConfigChanged(boolean changed) {
        BaseSharedPreferences.setBoolean("networkConfigChanged", changed);
    }

    // ---- phone numbers ----

    /**
     * @return true for the area code of the Chinese mainland, whose mobile numbers isValidPhone knows
     */
    public static boolean isDomesticArea(String areaId) {
        return AppConstants.COUNTRY_CODE_CN.equals(areaId);
    }

    /**
     * @return true for a mainland mobile number: 11 digits, starting 13 to 19
     */
    public static boolean isValidPhone(String phone) {
        // matches needs the whole string: "13812345678" passes, while "+8613812345678" and
        // "12812345678" fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    // ---- build flags ----

    /**
     * @return whether this build is the Shandong operator's variant (its flavor)
     */
    public static boolean isShanDongVersion() {
        // The root locale keeps the lower-casing independent of the device language.
        return AppBuildConfig.FLAVOR.toLowerCase(Locale.ROOT).contains("shandong");
    }

    /**
     * The answer of checkSupport.
     */
    public interface SupportCallback {
        void onResult(boolean isSupport, String msg);
    }
}
