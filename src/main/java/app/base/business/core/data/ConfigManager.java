/*
 * Passes a LAN device query for the gateway stored under last_cloud_mac to LanDeviceManager and
 * relays the outcome unchanged to the caller's callback. The singleton keeps no state, so separate
 * calls do not affect each other. The adapter callback only forwards handle and exception and adds
 * nothing but the TAG it is built with.
 */
package app.base.business.core.data;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.dataservice.bo.DeviceInfoCache;
import com.huawei.netopen.homenetwork.ont.device.manager.LanDeviceManager;
import com.huawei.netopen.homenetwork.ont.device.manager.OntCallbacks;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;

/**
 * Loads what the screens need to know about the current gateway (preference last_cloud_mac).
 */
public final class ConfigManager {
    private static final String TAG = ConfigManager.class.getSimpleName();

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * The current gateway's LAN devices.
     */
    public void loadDeviceInfo(final Callback<DeviceInfoCache> callback) {
        // The MAC is read on every call, so a gateway switch takes effect on the next call; when
        // the key is absent, the query gets an empty string.
        LanDeviceManager.getInstance().queryLanDevices(BaseSharedPreferences.getString("last_cloud_mac"),
            new OntCallbacks.DeviceInfoCallback<DeviceInfoCache>(TAG) {
                @Override
                public void handle(DeviceInfoCache deviceInfoCache) {
                    callback.handle(deviceInfoCache);
                }

                @Override
                public void exception(ActionException e) {
                    callback.exception(e);
                }
            });
    }
}
