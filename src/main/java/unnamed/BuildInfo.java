/*
 * Holds build-time constants: a debug flag set off, a resource package name, the release channel,
 * an empty version suffix and two version values.
 */
package unnamed;

public final class BuildInfo {
    public static final boolean IS_DEBUG = false;
    public static final String RESOURCE_PACKAGE_NAME = "com.huawei.uikit.hwresources";
    public static final String BUILD_CHANNEL = "release";
    public static final String VERSION_SUFFIX = "";
    public static final int VERSION_CODE = 110327;
    public static final String VERSION_NAME = "1.1.0.327";
}
