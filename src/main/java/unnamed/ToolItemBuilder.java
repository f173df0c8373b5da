/*
 * Builds the ordered list of tool entries for the tools screen, and decides which plugin metadata
 * is kept for the current site. buildToolItems starts from the catalog entries, then appends fixed
 * descriptors chosen by region restriction, overseas or home site, authentication, feature
 * capabilities and Wi-Fi mode. Each descriptor becomes a ToolItem through toToolItem, which
 * resolves its title from the application resources at call time. filterAppsBySupportedNames and
 * isPluginAvailable filter plugins by name against site-specific key lists. The class holds no
 * mutable state, but every decision reads global singletons when called, so the same arguments can
 * give different results as those singletons change.
 */
package unnamed;

import com.huawei.netopen.homenetwork.appcontrol.AppManageActivity;
import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.homenetwork.common.entity.ToolItem;
import com.huawei.netopen.homenetwork.main.ApCheckNetWorkActivity;
import com.huawei.netopen.homenetwork.mainpage.NetworkDetectionPluginActivity;
import com.huawei.netopen.homenetwork.ont.device.manager.SystemInfoManager;
import com.huawei.netopen.homenetwork.ont.guestnetwork.NetworkVisitorShowActivity;
import com.huawei.netopen.homenetwork.ont.htmlshowtop.TopologyActivity;
import com.huawei.netopen.homenetwork.ont.myfamilynetwork.InternetProtectionActivity;
import com.huawei.netopen.homenetwork.ont.myfamilynetwork.MyFamilyNetworkReportActivity;
import com.huawei.netopen.homenetwork.ont.speedlimitconfig.SpeedLimitConfigActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.NetworkConfigActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.SettingChannelActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.WifiInfoNewActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.WifiManagementActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.WifiSettingNewActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.WifiSignalStrengthModeActivity;
import com.huawei.netopen.homenetwork.ont.wifisetting.WifiTimerSwitchActivity;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SystemInfo;
import com.huawei.netopen.mobile.sdk.service.smarthome.pojo.AppMeta;
import com.huawei.netopen.module.core.feature.FeatureCapability;
import com.huawei.netopen.module.core.utils.FeatureUtils;
import com.huawei.netopen.module.core.utils.SiteUtils;
import com.huawei.netopen.module.core.utils.WifiModeUtils;

import java.util.ArrayList;
import java.util.List;

import jordan.umniah.uconnect.R;

public final class ToolItemBuilder {

    /**
     * isPluginAvailable lets through at most one of these three speed-test plugin names, chosen by
     * quick speed test support and the useNewPlugin flag.
     */
    private static final java.util.List<String> TEST_SPEED_KEYS = java.util.Collections.unmodifiableList(
            java.util.Arrays.asList("QUICK_SPEED_TEST", "segmentTestSpeed",
                    "segmentTestSpeedv2"));

    /**
     * Each descriptor pairs a tool key, an icon, a title resource and the activity it opens;
     * titles are resolved only when converted, so they follow the current resources.
     */
    private static final ToolDescriptor TOPOLOGY_ITEM = new ToolDescriptor(AppConstants.TOOL_NETWORK_TOPO,
            R.drawable.tools_network_topo, R.string.network_topo_title, TopologyActivity.class);

    private static final ToolDescriptor WIFI_SETTING_ITEM = new ToolDescriptor(AppConstants.TOOL_WIFI_SETTING,
            R.drawable.ic_wifi_manage, R.string.wifi_management, WifiManagementActivity.class);

    private static final ToolDescriptor INTERNET_PROTECTION_ITEM = new ToolDescriptor(
            AppConstants.TOOL_INTERNET_PROTECTION, R.drawable.icon_parent_ctrl,
            R.string.network_protection, InternetProtectionActivity.class);

    private static final ToolDescriptor INSTALL_DEVICE_ITEM = new ToolDescriptor(AppConstants.TOOL_INSTALL_DEVICE,
            R.drawable.ic_device_install, R.string.ap_install, ApCheckNetWorkActivity.class);

    private static final ToolDescriptor REPORT_ITEM = new ToolDescriptor(AppConstants.TOOL_REPORT,
            R.drawable.net_report, R.string.network_performance_report,
            MyFamilyNetworkReportActivity.class);

    private static final ToolDescriptor NET_DETECTION_ITEM = new ToolDescriptor(AppConstants.TOOL_NET_DETECTION,
            R.drawable.icon_net_detect, R.string.net_detection_plugin,
            NetworkDetectionPluginActivity.class);

    private static final ToolDescriptor NETWORK_CONFIG_ITEM = new ToolDescriptor(AppConstants.TOOL_NETWORK_CONFIG,
            R.drawable.ic_net_config, R.string.register_network_settings,
            NetworkConfigActivity.class);

    private static final ToolDescriptor APP_CONTROL_ITEM = new ToolDescriptor(AppConstants.TOOL_APP_CONTROL,
            R.drawable.ic_app_control, R.string.app_manage_page_title, AppManageActivity.class);

    private static final ToolDescriptor NETWORK_VISITOR_ITEM = new ToolDescriptor(AppConstants.TOOL_NETWORK_VISITOR,
            R.drawable.visitor_net, R.string.networkVistor, NetworkVisitorShowActivity.class);

    private static final ToolDescriptor WIFI_POWER_ITEM = new ToolDescriptor(AppConstants.TOOL_WIFI_POWER,
            R.drawable.ic_radiowave_lined, R.string.optimize_wifi_signal_mode_title,
            WifiSignalStrengthModeActivity.class);

    private static final ToolDescriptor WIFI_TIMER_ITEM = new ToolDescriptor(AppConstants.TOOL_WIFI_TIMER,
            R.drawable.ic_timer, R.string.wifi_time_switch, WifiTimerSwitchActivity.class);

    private static final ToolDescriptor WIFI_OPTIMIZE_ITEM = new ToolDescriptor(AppConstants.TOOL_WIFI_OPTIMIZE,
            R.drawable.icon_wifi_optimize, R.string.channel_title, SettingChannelActivity.class);

    private static final ToolDescriptor SPEED_LIMIT_ITEM = new ToolDescriptor(AppConstants.TOOL_SPEED_LIMIT,
            R.drawable.ic_speed_limit, R.string.speed_limit_title,
            SpeedLimitConfigActivity.class);

    /**
     * Names that isInPluginList accepts on a home site; only membership matters here, because the
     * filter keeps the input order.
     */
    private static final java.util.List<String> HOME_PLUGIN_KEYS = java.util.Collections.unmodifiableList(
            java.util.Arrays.asList("Topology", "WIFI_EVALUATION",
                    "SUPPORT_GREENSURF", "DISTRIBUTED_TEST", "PLUGIN_TITLE",
                    "segmentTestSpeed",
                    "HOME_REPORT_PLUGIN_NAME", "QUICK_SPEED_TEST",
                    "segmentTestSpeedv2"));

    /**
     * Names accepted on an overseas site; compared with the home list, WIFI_EVALUATION_V3 replaces
     * WIFI_EVALUATION, and SUPPORT_GREENSURF and QUICK_SPEED_TEST are absent.
     */
    private static final java.util.List<String> OVERSEAS_PLUGIN_KEYS = java.util.Collections.unmodifiableList(
            java.util.Arrays.asList("Topology", "WIFI_EVALUATION_V3",
                    "DISTRIBUTED_TEST", "PLUGIN_TITLE", "segmentTestSpeed",
                    "segmentTestSpeedv2", "HOME_REPORT_PLUGIN_NAME"));

    private ToolItemBuilder() {
    }

    /**
     * Appended last by buildToolItems and adds nothing on an overseas site. On a home site with
     * advanced tools on and not in Wi-Fi info mode it adds power, timer and optimize; in info mode
     * it adds timer and optimize; with advanced tools off it adds only optimize.
     */
    private static void addOptionalTools(List<ToolItem> params) {
        if (SiteUtils.isOverseas()) {
            return;
        }
        if (HomeFeatureSwitch.isWifiAdvancedToolsEnabled()) {
            if (!WifiModeUtils.isWifiInfoMode()) {
                params.add(toToolItem(WIFI_POWER_ITEM));
            }
            params.add(toToolItem(WIFI_TIMER_ITEM));
        }
        params.add(toToolItem(WIFI_OPTIMIZE_ITEM));
    }

    /**
     * Only two keys have rules: the parent-control key is hidden in a restricted region, and the
     * Wi-Fi setting key is hidden when hasNoWifiBands holds; any other key passes. SystemInfo is
     * read on every call, even when the key needs no check.
     */
    private static boolean isToolVisible(String toolId, int wifiScheduleTimeCnt) {
        if (AppConstants.TOOL_PARENT_CONTROL.equals(toolId) && RegionHelper.isRestrictedRegion()) {
            return false;
        }
        SystemInfo systemInfo = SystemInfoManager.getInstance().getSystemInfo();
        if (AppConstants.TOOL_WIFI_SETTING.equals(toolId) && hasNoWifiBands(systemInfo, wifiScheduleTimeCnt)) {
            return false;
        }
        return true;
    }

    /**
     * With quick speed test supported and useNewPlugin true, only "segmentTestSpeedv2" passes
     * among the speed-test names, and with useNewPlugin false only "QUICK_SPEED_TEST" passes;
     * without support only "segmentTestSpeed" passes.
     */
    static boolean isPluginAvailable(String pluginTitleResource, boolean useNewPlugin) {
        if (TEST_SPEED_KEYS.contains(pluginTitleResource)) {
            return SpeedTestHelper.isQuickSpeedTestSupported() ? (useNewPlugin ? "segmentTestSpeedv2" : "QUICK_SPEED_TEST").equals(pluginTitleResource) : "segmentTestSpeed".equals(pluginTitleResource);
        }
        // This plugin is offered only on an overseas site outside a restricted region.
        if ("ACCEPT_NAME".equals(pluginTitleResource)) {
            return !RegionHelper.isRestrictedRegion() && SiteUtils.isOverseas();
        }
        if ("HOME_REPORT_PLUGIN_NAME".equals(pluginTitleResource)) {
            return !RegionHelper.isRestrictedRegion() && HomeFeatureSwitch.isHomeReportEnabled();
        }
        if ("SUPPORT_GREENSURF".equals(pluginTitleResource)) {
            return isGreensurfSupported();
        }
        // A name with no rule above is available unless it is "PLUGIN_AUTOTITLE".
        return !"PLUGIN_AUTOTITLE".equals(pluginTitleResource);
    }

    /**
     * Keeps input order, drops names missing from the site's key list, and keeps only the first
     * entry for a repeated name. For example, [Topology, Other, Topology] on a home site gives
     * just the first Topology. A null list throws from the for-each loop.
     */
    public static java.util.List<AppMeta> filterAppsBySupportedNames(java.util.List<AppMeta> additionalPlugins) {
        java.util.List<AppMeta> supportedPlugins = new ArrayList<>();
        List<String> appMetaList = new ArrayList<>();
        for (AppMeta appMeta : additionalPlugins) {
            // appMetaList records names already accepted, so the duplicate check uses names and
            // not object identity.
            if (isInPluginList(appMeta.getName()) && !appMetaList.contains(appMeta.getName())) {
                supportedPlugins.add(appMeta);
                appMetaList.add(appMeta.getName());
            }
        }
        return supportedPlugins;
    }

    /**
     * Output order is catalog entries, topology, the mode-dependent block, the Wi-Fi item, the
     * visitor item, then the optional tools. wifiScheduleTimeCnt only feeds Wi-Fi setting
     * visibility, and isWifiInfoSummaryExist matters only outside app-control mode in a restricted
     * region.
     */
    static List<ToolItem> buildToolItems(int wifiScheduleTimeCnt, boolean isWifiInfoSummaryExist) {
        List<ToolItem> resultTools = new ArrayList<>();
        for (FeatureEntry appTool : CatalogManager.getInstance().getEntries()) {
            resultTools.add(toAppToolItem(appTool));
        }
        if (isToolVisible(TOPOLOGY_ITEM.getKey(), wifiScheduleTimeCnt)) {
            resultTools.add(toToolItem(TOPOLOGY_ITEM));
        }
        if (HomeFeatureSwitch.isAppControlMode()) {
            // Read once so both app-control-mode items are checked against the same authentication
            // state.
            boolean authenticated = BaseApplication.getInstance().isAuthenticated();
            if (authenticated && !RegionHelper.isRestrictedRegion()
                    && FeatureCapability.getInstance().isAppControlSupported()) {
                resultTools.add(toToolItem(APP_CONTROL_ITEM));
            }
            // Speed limit needs authentication, the named capability and an overseas site; region
            // restriction is not checked here, unlike app control.
            if (authenticated && FeatureCapability.getInstance().isSupported("SUPPORT_USER_SPEED_LIMIT")
                    && SiteUtils.isOverseas()) {
                resultTools.add(toToolItem(SPEED_LIMIT_ITEM));
            }
        } else {
            // Outside a restricted region, report and protection are added; in a restricted
            // region, network config is added only when a Wi-Fi info summary exists. The
            // install-device check runs in both cases.
            if (!RegionHelper.isRestrictedRegion()) {
                resultTools.add(toToolItem(REPORT_ITEM));
                resultTools.add(toToolItem(INTERNET_PROTECTION_ITEM));
            } else if (isWifiInfoSummaryExist) {
                resultTools.add(toToolItem(NETWORK_CONFIG_ITEM));
            }
            addInstallDeviceTool(resultTools);
        }
        if (isToolVisible(WIFI_SETTING_ITEM.getKey(), wifiScheduleTimeCnt)) {
            ToolItem wifiItem = toToolItem(WIFI_SETTING_ITEM);
            // The item keeps the Wi-Fi setting key while its target, title and icon are swapped.
            // In info mode it opens WifiInfoNewActivity, on a home site otherwise
            // WifiSettingNewActivity, and an overseas site outside info mode keeps the
            // descriptor's WifiManagementActivity.
            if (WifiModeUtils.isWifiInfoMode()) {
                wifiItem.setTargetCls(WifiInfoNewActivity.class);
                wifiItem.setTitle(BaseApplication.getInstance().getResources().getString(R.string.wifi_info));
                wifiItem.setIconResourceId(R.drawable.ic_signal_settings_lined);
            } else if (!SiteUtils.isOverseas()) {
                wifiItem.setTargetCls(WifiSettingNewActivity.class);
                wifiItem.setTitle(BaseApplication.getInstance().getResources().getString(R.string.wifi_setting));
                wifiItem.setIconResourceId(R.drawable.ic_signal_settings_lined);
            }
            resultTools.add(wifiItem);
        }
        // Added without any condition, so every result list contains the visitor entry.
        resultTools.add(toToolItem(NETWORK_VISITOR_ITEM));
        addOptionalTools(resultTools);
        return resultTools;
    }

    /**
     * The title is looked up from resources on each call; the boolean passed to ToolItem is always
     * false here.
     */
    private static ToolItem toToolItem(ToolDescriptor descriptor) {
        return new ToolItem(descriptor.getKey(),
                BaseApplication.getInstance().getResources().getString(descriptor.getTitleResId()),
                descriptor.getIconResId(), false,
                descriptor.getTargetCls());
    }

    /**
     * Same conversion as toToolItem, but the key, title, icon and target come from a catalog
     * entry.
     */
    private static ToolItem toAppToolItem(FeatureEntry featureEntry) {
        return new ToolItem(featureEntry.getKey(),
                BaseApplication.getInstance().getResources().getString(featureEntry.getTitleResId()),
                featureEntry.getIconResId(), false,
                featureEntry.getTargetCls());
    }

    private static void addInstallDeviceTool(List<ToolItem> params) {
        // Added only on a home site where the home report switch is off.
        if (!HomeFeatureSwitch.isHomeReportEnabled() && !SiteUtils.isOverseas()) {
            params.add(toToolItem(INSTALL_DEVICE_ITEM));
        }
    }

    /**
     * A null SystemInfo counts as having bands, so the Wi-Fi setting item stays visible. The item
     * is hidden only when bands read "none" and the schedule count is zero or below; for example
     * "none" with a count of 2 returns false and the item is shown.
     */
    private static boolean hasNoWifiBands(SystemInfo systemInfo, int wifiScheduleTimeCnt) {
        if (systemInfo == null) {
            return false;
        }
        return "none".equals(systemInfo.getWiFiBands()) && wifiScheduleTimeCnt <= 0;
    }

    /**
     * Needs a primary or secondary site, no region restriction, the device capability and the
     * local feature flag, all four at once.
     */
    public static boolean isGreensurfSupported() {
        return (SiteUtils.isPrimarySite()
                || SiteUtils.isSecondarySite())
                && !RegionHelper.isRestrictedRegion()
                && FeatureCapability.getInstance().isGreensurfSupported() && FeatureUtils.isGreensurfEnabled();
    }

    private static boolean isInPluginList(String pluginName) {
        // The list is picked on each call, so a site change takes effect on the next filter.
        List<String> keys = SiteUtils.isOverseas() ? OVERSEAS_PLUGIN_KEYS : HOME_PLUGIN_KEYS;
        return keys.contains(pluginName);
    }
}
