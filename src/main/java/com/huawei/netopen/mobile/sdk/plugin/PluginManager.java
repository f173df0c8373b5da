/*
 * Locates the folder of unpacked plugins beneath the app's private files folder.
 */
package com.huawei.netopen.mobile.sdk.plugin;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;

import java.io.File;

/**
 * The SDK's plugins (web tools the app opens) on the phone.
 */
public final class PluginManager {
    private static final String PLUGIN_DIR = "plugin";

    private PluginManager() {
    }

    /**
     * @return the directory that holds the unpacked plugins: "plugin" in the app's files directory
     */
    public static String getDiskDir() {
        // Needs the context held by MobileSDKInitalCache. With files folder F, the result is F +
        // File.separator + "plugin", built fresh on each call.
        return MobileSDKInitalCache.getInstance().getCtx().getFilesDir().getAbsolutePath() + File.separator + PLUGIN_DIR;
    }
}
