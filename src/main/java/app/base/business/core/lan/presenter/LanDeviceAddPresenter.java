/*
 * Implements the add-device presenter. loadDevices reads the current gateway MAC, asks the
 * controller service for that gateway's LAN devices, and forwards the outcome to whichever view is
 * attached when the answer arrives. The view reference is the only state: attachView sets it and
 * detachView clears it, so a response that lands after detaching is dropped.
 */
package app.base.business.core.lan.presenter;

import android.content.Context;

import app.base.business.core.lan.contract.LanDeviceAddContract;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.util.List;

/**
 * Loads the LAN devices of the current gateway (preference last_cloud_mac) for an AddDeviceView.
 */
public class LanDeviceAddPresenter implements LanDeviceAddContract.AddDevicePresenterContract {
    private static final String TAG = LanDeviceAddPresenter.class.getSimpleName();

    /**
     * Null before attachView and after detachView; both callback paths check it before use.
     */
    private LanDeviceAddContract.AddDeviceView view;

    @Override
    public void attachView(Context context, LanDeviceAddContract.AddDeviceView view) {
        this.view = view;
    }

    /**
     * A failed load reaches the view as a null list.
     */
    @Override
    public void loadDevices() {
        // Captured once, so the view learns which gateway the list belongs to even if the
        // preference changes while the request runs.
        final String cloudMac = BaseSharedPreferences.getString("last_cloud_mac");
        HwNetopenMobileSDK.getService(IControllerService.class).getLanDeviceList(cloudMac,
            new Callback<List<LanDevice>>() {
                @Override
                public void handle(List<LanDevice> lanDevices) {
                    if (view != null) {
                        view.onLanDevicesLoaded(cloudMac, lanDevices);
                    }
                }

                @Override
                public void exception(ActionException e) {
                    // The exception itself goes only to the log; the view sees just the null list
                    // and cannot tell one cause from another.
                    Logger.error(TAG, "getLanDeviceList: %s", e.toString());
                    if (view != null) {
                        view.onLanDevicesLoaded(cloudMac, null);
                    }
                }
            });
    }

    @Override
    public void detachView() {
        view = null;
    }
}
