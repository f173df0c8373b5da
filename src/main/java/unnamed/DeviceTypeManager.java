/*
 * Works out the hardware type of given LAN devices from the cached device list of their gateway,
 * and picks drawables for a type. queryDeviceTypes asks LanDeviceRepository without forcing, so an
 * answer up to 30 s old may be reused, then splits the requested MACs into found types and
 * failures for the DeviceTypeCallback.
 */
package unnamed;

import com.huawei.netopen.homenetwork.common.utils.DeviceHardwareTypeUtil;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeviceTypeInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The kinds of LAN devices (hardware types such as "Mobile Phone", as the gateway reports them with
 * its LAN devices) and their icons.
 */
public final class DeviceTypeManager {
    private static final DeviceTypeManager INSTANCE = new DeviceTypeManager();

    private static final String TAG = DeviceTypeManager.class.getSimpleName();

    /**
     * Receives the kinds asked for.
     */
    public interface DeviceTypeCallback {
        void onSuccess(List<DeviceTypeInfo> deviceTypeInfos);

        /**
         * @param deviceTypeInfos the kinds that were found
         * @param failedMacs the MACs whose kind is not known
         */
        void onFailure(ActionException exception, List<DeviceTypeInfo> deviceTypeInfos, List<String> failedMacs);
    }

    private DeviceTypeManager() {
    }

    public static DeviceTypeManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param isOnline whether the coloured (online) or the grey (offline) icon is wanted
     * @return the drawable of the device's kind (DeviceHardwareTypeUtil's icons)
     */
    public int getDeviceType(DeviceTypeInfo info, boolean isOnline) {
        // A null info passes a null type on, so the icon for an unknown kind is left to
        // DeviceHardwareTypeUtil.
        return new DeviceHardwareTypeUtil().getHardwareIconRes(info == null ? null : info.getDeviceType(), isOnline);
    }

    /**
     * The kinds of the devices macs of gateway gatewayMac: onSuccess when each is known, else
     * onFailure with those that are.
     */
    public void queryDeviceTypes(String gatewayMac, List<String> macs, DeviceTypeCallback callback) {
        LanDeviceRepository.getInstance().requestLanDevices(gatewayMac, new CacheRequest.Listener<LanDeviceCache>(TAG) {
            // success and isError are not read: data kept from an earlier fetch after a failed one
            // is treated like a fresh list.
            @Override
            public void onResult(LanDeviceCache cache, boolean success, boolean isError) {
                List<DeviceTypeInfo> infos = new ArrayList<>();
                List<String> failed = new ArrayList<>();
                for (String mac : macs) {
                    // The lookup ignores case, and the result carries the caller's spelling of the
                    // MAC, not the gateway's.
                    LanDevice device = cache.getDeviceByMac(mac);
                    if (device == null || device.getDeviceType() == null || device.getDeviceType().isEmpty()) {
                        failed.add(mac);
                        continue;
                    }
                    DeviceTypeInfo info = new DeviceTypeInfo();
                    info.setMac(mac);
                    info.setDeviceType(device.getDeviceType());
                    infos.add(info);
                }
                // Example: for macs A and B where only A has a type, onFailure gets code -1 with
                // infos [A] and failed [B]; an empty macs list ends in onSuccess with an empty
                // list.
                if (failed.isEmpty()) {
                    callback.onSuccess(infos);
                } else {
                    callback.onFailure(new ActionException("-1", "unknown device type"), infos, failed);
                }
            }

            @Override
            public void exception(ActionException exception) {
                // With no device list at all, every requested MAC is reported failed, in a copy
                // the callback may change.
                callback.onFailure(exception, new ArrayList<>(), new ArrayList<>(macs));
            }
        }, false);
    }
}
