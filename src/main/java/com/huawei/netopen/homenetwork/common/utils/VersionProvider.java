/*
 * Returns the version code compiled into the build configuration.
 */
package com.huawei.netopen.homenetwork.common.utils;

import com.huawei.netopen.app.AppBuildConfig;

/**
 * The app's version, as its build config gives it.
 */
public final class VersionProvider {
    private VersionProvider() {
    }

    public static long getVersionCode() {
        return AppBuildConfig.VERSION_CODE;
    }
}
