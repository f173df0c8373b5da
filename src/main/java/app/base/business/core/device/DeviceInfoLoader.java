/*
 * Wraps an already fetched device list in a DeviceInfoCache and hands it straight back; nothing is
 * queried or kept here.
 */
package app.base.business.core.device;

import com.huawei.netopen.homenetwork.common.utils.ApiCallbacks;
import com.huawei.netopen.homenetwork.dataservice.bo.DeviceInfoCache;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.List;

/**
 * Turns a list of LAN devices into a DeviceInfoCache for the screens that look devices up by MAC.
 */
public final class DeviceInfoLoader {
    private static final DeviceInfoLoader INSTANCE = new DeviceInfoLoader();

    private DeviceInfoLoader() {
    }

    public static DeviceInfoLoader getInstance() {
        return INSTANCE;
    }

    public void load(List<LanDevice> lanDevices, ApiCallbacks.ResultCallback<DeviceInfoCache> callback) {
        // The callback runs synchronously on the caller's thread before load returns, and the list
        // goes to the cache constructor as given.
        callback.handle(new DeviceInfoCache(lanDevices));
    }
}
