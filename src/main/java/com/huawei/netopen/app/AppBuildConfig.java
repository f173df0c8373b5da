/*
 * Holds constant settings for one release build of the app: its identity, version code and name,
 * flavour, default and supported languages, and switches for debugging, testing, analytics, crash
 * reporting, logging, mock data and strict mode, every one of which is false here.
 */
package com.huawei.netopen.app;

public final class AppBuildConfig {
    /**
     * Java copies the value of each of these constants into every class that reads it, so changing
     * one means rebuilding those classes too.
     */
    public static final boolean ANALYTICS_ENABLED = false;
    public static final String APPLICATION_ID = "jordan.carrier.homenet";
    public static final String BUILD_NUMBER = "962";
    public static final String BUILD_TYPE = "release";
    public static final boolean CRASH_REPORTING_ENABLED = false;
    public static final boolean DEBUG = false;
    /**
     * This is one of the two codes listed in SUPPORTED_LANGUAGES.
     */
    public static final String DEFAULT_LANGUAGE = "ar";
    public static final String FLAVOR = "jordan_carrier_homenet";
    public static final boolean IS_TEST_BUILD = false;
    public static final boolean LOGGING_ENABLED = false;
    public static final boolean MOCK_DATA_ENABLED = false;
    public static final boolean STRICT_MODE_ENABLED = false;
    public static final String[] SUPPORTED_LANGUAGES = {"en", "ar"};
    public static final int VERSION_CODE = 1101;
    public static final String VERSION_NAME = "1.1.1";
}
