/*
 * Keeps the current gateway MAC in a static volatile field, so a write on one thread is seen by
 * readers on other threads.
 */
package com.huawei.netopen.homenetwork.common.utils;

import com.huawei.netopen.module.core.feature.FeatureCapability;

/**
 * The MAC of the gateway the app is working with (the current family's).
 */
public final class MacUtils {
    private static volatile String currentMac;

    private MacUtils() {
    }

    /**
     * Also asks the new current gateway for its capabilities, so that its screens find them.
     */
    public static void setCurrentMac(String mac) {
        currentMac = mac;
        FeatureCapability.getInstance();
    }
}
