/*
 * Defines the two sides of the add-device screen. The presenter is bound with attachView and
 * released with detachView, and in between it loads data. The view receives each kind of result
 * through its own callback method.
 */
package app.base.business.core.lan.contract;

import android.content.Context;

import com.huawei.netopen.homenetwork.dataservice.bo.DataServiceItem;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDeviceTraffic;

import java.util.List;
import java.util.Map;

/**
 * A screen that picks LAN devices of the current gateway, and the presenter that loads them.
 */
public interface LanDeviceAddContract {
    /**
     * What the presenter hands to the screen, on the main thread.
     */
    interface AddDeviceView {
        /**
         * @param lanDevices the gateway's LAN devices, or null when they could not be loaded
         */
        void onLanDevicesLoaded(String cloudMac, List<LanDevice> lanDevices);

        void onDataServiceLoaded(List<DataServiceItem> items);

        void onTrafficLoaded(Map<String, LanDeviceTraffic> traffic);
    }

    /**
     * Loads for the attached screen; after detachView nothing reaches it.
     */
    interface AddDevicePresenterContract {
        /**
         * Results reach a view only while one is attached, so call this before loadDevices.
         */
        void attachView(Context context, AddDeviceView view);

        void loadDevices();

        void detachView();
    }
}
