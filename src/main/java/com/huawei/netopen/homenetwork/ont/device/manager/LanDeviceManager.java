/*
 * Chains two SDK calls for one gateway MAC: system information first, then the LAN device list
 * from inside its success handler. It hands the caller one DeviceInfoCache made from the device
 * name and the list. The single shared instance keeps no state between calls.
 */
package com.huawei.netopen.homenetwork.ont.device.manager;

import com.huawei.netopen.homenetwork.dataservice.bo.DeviceInfoCache;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SystemInfo;

import java.util.List;

/**
 * Looks up a gateway's LAN through the SDK: its device name and the devices (APs among them)
 * joined to it.
 */
public final class LanDeviceManager {
    private static final LanDeviceManager INSTANCE = new LanDeviceManager();

    private LanDeviceManager() {
    }

    public static LanDeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The list is requested only after the system information arrives. A failure at either step
     * passes its ActionException to callback.exception and ends the chain, and handle is then
     * never called.
     */
    public void queryLanDevices(String mac, OntCallbacks.DeviceInfoCallback<DeviceInfoCache> callback) {
        IControllerService service = HwNetopenMobileSDK.getService(IControllerService.class);
        service.getSystemInfo(mac, new Callback<SystemInfo>() {
            @Override
            public void handle(SystemInfo systemInfo) {
                service.getLanDeviceList(mac, new Callback<List<LanDevice>>() {
                    @Override
                    public void handle(List<LanDevice> lanDevices) {
                        // systemInfo comes from the outer handler, so the name and the list always
                        // belong to the same lookup.
                        callback.handle(new DeviceInfoCache(systemInfo.getDevName(), lanDevices));
                    }

                    @Override
                    public void exception(ActionException e) {
                        callback.exception(e);
                    }
                });
            }

            @Override
            public void exception(ActionException e) {
                callback.exception(e);
            }
        });
    }
}
