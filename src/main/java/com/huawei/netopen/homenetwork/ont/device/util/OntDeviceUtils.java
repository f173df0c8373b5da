/*
 * Writes the current gateway's model into the app's shared preferences for the device screens.
 */
package com.huawei.netopen.homenetwork.ont.device.util;

import com.huawei.netopen.common.util.BaseSharedPreferences;

/**
 * The current gateway's identity as the device screens read it.
 */
public final class OntDeviceUtils {
    private static final String KEY_MODEL = "Model";

    private OntDeviceUtils() {
    }

    /**
     * Stores the current gateway's model (product class).
     */
    public static void saveModel(String model) {
        // Stored under "Model", replacing any earlier value.
        BaseSharedPreferences.setString(KEY_MODEL, model);
    }
}
