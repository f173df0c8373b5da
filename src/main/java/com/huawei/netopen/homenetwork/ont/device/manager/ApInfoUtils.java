/*
 * Builds storage keys for AP information by putting "apInfo_" before a name, so "gw1" gives
 * "apInfo_gw1".
 */
package com.huawei.netopen.homenetwork.ont.device.manager;

/**
 * Keys of the AP information kept per gateway.
 */
public final class ApInfoUtils {
    private static final String AP_INFO_PREFIX = "apInfo_";

    private ApInfoUtils() {
    }

    public static String getApInfoKey(String name) {
        return AP_INFO_PREFIX + name;
    }
}
