package com.huawei.netopen.homenetwork.common.utils;

/**
 * The MAC of the gateway the app is working with (the current family's).
 */
public final class MacUtils {
    private static volatile String currentMac;

    private MacUtils() {
    }

    public static void setCurrentMac(String mac) {
        currentMac = mac;
    }
}
