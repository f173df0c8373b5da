/*
 * Wraps the SDK's getSystemInfo for one gateway MAC and turns its callback into a
 * SystemInfoCallback.
 */
package com.huawei.netopen.homenetwork.ont.device.manager;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SystemInfo;

/**
 * Looks up a gateway's system information through the SDK.
 */
public final class SystemInfoManager {
    private static final SystemInfoManager INSTANCE = new SystemInfoManager();

    private SystemInfoManager() {
    }

    public static SystemInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the gateway; the answer is always fresh (not from a cache).
     */
    public void querySystemInfo(String mac, OntCallbacks.SystemInfoCallback<SystemInfo> callback) {
        // Nothing is stored here, so every call reaches the SDK. A success becomes onResult with
        // both cache flags false, and a failure passes its ActionException on unchanged.
        HwNetopenMobileSDK.getService(IControllerService.class).getSystemInfo(mac, new Callback<SystemInfo>() {
            @Override
            public void handle(SystemInfo systemInfo) {
                callback.onResult(systemInfo, false, false);
            }

            @Override
            public void exception(ActionException e) {
                callback.exception(e);
            }
        });
    }
}
