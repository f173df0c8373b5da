/*
 * Reads Wi-Fi state through the platform system services and guards each time for a missing
 * service or connection. getCurrentSsid and isLocalDevice read the same connection info, the first
 * for the network name and the second for the phone's address. isLocationEnabled and
 * openLocationSettings let a screen get location switched on when the name comes back unreadable.
 */
package com.huawei.netopen.homenetwork.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Wi-Fi helpers: the current SSID, whether Wi-Fi is the connected network, and the location
 * switch (reading the SSID needs location from API 28 on).
 */
public final class WifiUtils {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private WifiUtils() {
    }

    /**
     * @return the SSID of the joined network without its quotes, or " " when none can be read
     */
    public static String getCurrentSsid(Context context) {
        // Uses the application context for the Wi-Fi service, which older releases leak when it is
        // fetched from an activity.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The platform gives "<unknown ssid>" when the name cannot be read, for example with
        // location off; that and an empty name both map to a single space, not "".
        if (ssid == null || ssid.isEmpty() || UNKNOWN_SSID.equals(ssid)) {
            return " ";
        }
        // The platform quotes UTF-8 names, so "HomeNet" with its quotes becomes HomeNet; quotes
        // inside the name are removed too.
        return ssid.replace("\"", "");
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager =
            (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // True only for an active network that is connected and of Wi-Fi type; mobile data or no
        // network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager != null && manager.isLocationEnabled();
        }
        // Before API 28 the secure location-mode setting decides, and a missing setting counts as
        // off.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
            Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * Opens the system location settings; the activity gets requestCode back in onActivityResult.
     */
    public static void openLocationSettings(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * @return whether ip is this phone's IPv4 address on the joined Wi-Fi network
     */
    public static boolean isLocalDevice(Context context, String ip) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getIpAddress() == 0 || ip == null) {
            return false;
        }
        int address = info.getIpAddress();
        // getIpAddress holds the lowest octet in the lowest byte: 0x0101A8C0 gives 192.168.1.1.
        String phoneIp = String.format(Locale.ROOT, "%d.%d.%d.%d", address & 0xff, (address >> 8) & 0xff,
            (address >> 16) & 0xff, (address >> 24) & 0xff);
        return phoneIp.equals(ip.trim());
    }
}
