/*
 * getInstance starts a background request for the current gateway when needed, but it returns at
 * once, and each question reads the stored map afresh from the preferences. An answer given before
 * the reply arrives therefore still comes from the older stored map, or reads absent. The
 * refreshed set is the only in-process state; it is shared between getInstance and the failure
 * callback.
 */
package com.huawei.netopen.module.core.feature;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.common.util.StringUtils;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The capabilities of the current gateway (preference last_cloud_mac), as the gateway reports them
 * (IControllerService.getDeviceFeature). They are kept in the preferences per gateway, so a question
 * is answered at once from what the gateway last reported; getInstance() asks the gateway again when
 * this process has not done so yet for the current gateway, or has nothing stored for it. Until a
 * gateway has answered once, each capability reads as absent.
 */
public final class FeatureCapability {
    private static final String TAG = FeatureCapability.class.getSimpleName();

    private static final String KEY_PREFIX = "gateway_features_";

    private static final FeatureCapability INSTANCE = new FeatureCapability();

    /**
     * Holds the MACs this process has already asked about; it is a concurrent set, so the add in
     * getInstance and the remove in the failure callback need no lock.
     */
    private final Set<String> refreshed = ConcurrentHashMap.newKeySet();

    private FeatureCapability() {
    }

    public static FeatureCapability getInstance() {
        // Runs on every call, but a request is sent only when refreshIfNeeded's check passes, so
        // calling getInstance often costs little.
        INSTANCE.refreshIfNeeded(BaseSharedPreferences.getString("last_cloud_mac"));
        return INSTANCE;
    }

    /**
     * Whether the gateway names the guest SSID of each band (IControllerService.getGuestSsidIndex).
     */
    public boolean isGuestSsidIndexSupported() {
        return isSupported("SUPPORT_GUEST_SSID_INDEX");
    }

    /**
     * Whether the gateway has one guest Wi-Fi per band, each read and set by its SSID index.
     */
    public boolean isMultiBandGuestWifi() {
        return isSupported("SUPPORT_MULTI_BAND_GUEST_WIFI");
    }

    private boolean isSupported(String feature) {
        Map<String, String> features = stored(BaseSharedPreferences.getString("last_cloud_mac"));
        // Only the text "true", in any case, counts as supported; "TRUE" passes, while "1", "yes",
        // a missing key or no stored map all give false.
        return features != null && "true".equalsIgnoreCase(features.get(feature));
    }

    private static Map<String, String> stored(String mac) {
        // An empty stored map is treated like none, so a gateway whose last report was empty is
        // asked again on the next getInstance.
        Map<String, String> features = StringUtils.isEmpty(mac) ? null : BaseSharedPreferences.getHashMapData(KEY_PREFIX + mac);
        return features == null || features.isEmpty() ? null : features;
    }

    private void refreshIfNeeded(String mac) {
        // refreshed.add returns true the first time a MAC is seen, and then a request is always
        // sent; later it returns false, and the request is skipped only if a non-empty map is
        // stored. Example: the first getInstance for AA adds it and sends a request; a second call
        // before the reply arrives finds AA already present but nothing stored, so it sends
        // another request.
        if (StringUtils.isEmpty(mac) || (!refreshed.add(mac) && stored(mac) != null)) {
            return;
        }
        HwNetopenMobileSDK.getService(IControllerService.class).getDeviceFeature(mac,
            new Callback<Map<String, String>>() {
                @Override
                public void handle(Map<String, String> features) {
                    // Replaces the whole stored map under gateway_features_ plus the MAC with this
                    // report; the MAC stays in refreshed, so this process sends no further request
                    // for it while that map is non-empty.
                    BaseSharedPreferences.putHashMapData(KEY_PREFIX + mac, features);
                }

                @Override
                public void exception(ActionException exception) {
                    // Removing the MAC lets the next getInstance ask again; any previously stored
                    // map is kept, so answers still come from the last successful report.
                    refreshed.remove(mac);
                    Logger.warn(TAG, "getDeviceFeature failed: %s", exception.getErrorCode());
                }
            });
    }
}
