/*
 * Process-wide singleton that answers whether the connected gateway supports features, chiefly the
 * newer parental-control mode. checkFeature loads the feature map for the MAC stored in shared
 * preferences when needed, then scans it. checkParentControlState runs checkNewParentControl,
 * which gates on device type and on region or network. It then checks the SUPPORT_NEWPARENTALCTRL
 * feature, probes the internet-control device list, and caches the outcome in parentControlState.
 * Later calls answer from that cache until the state is set back to INIT, which also happens
 * automatically on failure. All results arrive through callbacks.
 */
package com.huawei.netopen.homenetwork.common.presenter;

import android.content.Context;

import core.base.lib.common.data.feature.FeatureDataManager;
import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.common.util.BaseSharedPreferences;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.homenetwork.common.utils.ApiCallbacks;
import com.huawei.netopen.homenetwork.common.utils.AreaUtil;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;
import com.huawei.netopen.homenetwork.common.utils.ToastUtils;
import com.huawei.netopen.homenetwork.ont.device.callback.FeatureCallbacks;
import com.huawei.netopen.homenetwork.ont.device.util.OntUtil;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.BaseInternetControlConfig;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.devicefeature.pojo.DeviceFeature;

import java.util.List;
import java.util.Map;

import jordan.umniah.uconnect.R;

public final class FeatureCapabilityPresenter {

    private static final String TAG = FeatureCapabilityPresenter.class.getSimpleName();

    /**
     * Volatile reference, created lazily under the class lock in getInstance.
     */
    private static volatile FeatureCapabilityPresenter instance;

    /**
     * Feature entries as delivered by the feature manager; lookups match on each value's feature
     * name, not on the map key. Null until the first successful load.
     */
    private Map<String, DeviceFeature> featureMap;

    /**
     * checkFeature reloads while this is false. In this class it is only cleared on load failure,
     * and it becomes true only through setFeatureListLoaded.
     */
    private boolean featureListLoaded;

    /**
     * Cached parental-control result: INIT means check again on the next request, while SUPPORT
     * and NOT_SUPPORT are answered without any remote call.
     */
    private NewParentControlState parentControlState;

    public enum NewParentControlState {
        INIT, SUPPORT, NOT_SUPPORT
    }

    private FeatureCapabilityPresenter() {
    }

    /**
     * Resolves to true only when all three stages pass: availability, the SUPPORT_NEWPARENTALCTRL
     * flag, and a device-list query. Errors from the feature check go to callback.exception. When
     * availability fails, a null ONT type is also an exception, and any other case resolves to
     * false.
     */
    private void checkNewParentControl(final Callback<Boolean> callback) {
        if (isNewParentControlAvailable()) {
            checkFeature("SUPPORT_NEWPARENTALCTRL", new ApiCallbacks.Callback2<Boolean>() {
                @Override
                public void handle(Boolean isSupportNewParent) {
                    if (isSupportNewParent) {
                        queryInternetControlDevices(callback);
                    } else {
                        callback.handle(false);
                    }
                }

                @Override
                public void exception(ActionException e) {
                    Logger.error(TAG, "NEW_PARENTAL_CTRL %s ", e.toString());
                    callback.exception(e);
                }
            });
        } else if (OntUtil.isOntTypeNull()) {
            Logger.info(TAG, "Ont Type is null");
            callback.exception(new ActionException("Ont Type is null"));
        } else {
            Logger.info(TAG, "region %s", AreaUtil.isChinaOrShandongServer());
            callback.handle(false);
        }
    }

    /**
     * True only for an ONT device that is either on the China/Shandong server or, failing that,
     * has network available per DateUtil.isNetworkAvailable.
     */
    private boolean isNewParentControlAvailable() {
        return OntUtil.isOntDevice() && (AreaUtil.isChinaOrShandongServer()
                || DateUtil.isNetworkAvailable(BaseApplication.getInstance().getApplicationContext()));

    }

    private boolean isStateInit() {
        return parentControlState == NewParentControlState.INIT;
    }

    private boolean isStateSupport() {
        return parentControlState == NewParentControlState.SUPPORT;
    }

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized FeatureCapabilityPresenter getInstance() {
        if (instance == null) {
            instance = new FeatureCapabilityPresenter();
        }
        return instance;
    }

    /**
     * Uses the device-list request as a capability probe: any successful reply means supported,
     * whatever the list holds.
     */
    private void queryInternetControlDevices(final Callback<Boolean> callback) {
        String mac = BaseSharedPreferences.getString("mac");
        HwNetopenMobileSDK.getService(IControllerService.class)
            .getInternetControlDeviceList(mac, new Callback<List<BaseInternetControlConfig>>() {
                @Override
                public void handle(List<BaseInternetControlConfig> internetControlConfigs) {
                    callback.handle(true);
                }

                @Override
                public void exception(ActionException e) {
                    Logger.error(TAG, "checkNewParentControl getInternetControlDeviceList %s",
                        e.toString());
                    // The error code HomeGatewayService.cmdtype.invalid is mapped to false rather
                    // than an error, so checkParentControlState caches it as NOT_SUPPORT. Every
                    // other error ends in the exception path, which resets the state to INIT.
                    if ("HomeGatewayService.cmdtype.invalid".equals(e.getErrorCode())) {
                        callback.handle(false);
                    } else {
                        callback.exception(e);
                    }
                }
            });
    }

    public void checkParentControlState(final Context appContext, final boolean showToast,
        final ApiCallbacks.Callback2<Boolean> callback) {
        // Only the INIT state triggers the remote check. Any other value, including one never set,
        // is answered from isStateSupport, so true comes back only after a SUPPORT result.
        if (isStateInit()) {
            checkNewParentControl(new ApiCallbacks.Callback2<Boolean>() {
                @Override
                public void handle(Boolean isNewParentControl) {
                    setParentControlState(isNewParentControl ? NewParentControlState.SUPPORT : NewParentControlState.NOT_SUPPORT);
                    callback.handle(isNewParentControl);
                }

                @Override
                public void exception(ActionException e) {
                    // Reset to INIT so the next call retries the whole check instead of caching a
                    // failure.
                    setParentControlState(NewParentControlState.INIT);
                    Logger.warn(TAG, e.toString());
                    // appContext is used only for this toast, so it is never touched when
                    // showToast is false.
                    if (showToast) {
                        ToastUtils.show(appContext, appContext.getString(R.string.operate_failed));
                    }
                    callback.exception(e);
                }
            });
        } else {
            callback.handle(isStateSupport());
        }
    }

    public void setParentControlState(NewParentControlState currentState) {
        this.parentControlState = currentState;
    }

    /**
     * 获取设备特性列表
     */
    public void loadFeatureList(final Callback<Boolean> callback) {
        // Fetches the feature map for the gateway MAC saved under "mac". The isFromCache and
        // isFinish flags are ignored: each handle call replaces featureMap and reports true, so
        // the callback fires as often as the manager calls handle.
        final String mac = BaseSharedPreferences.getString("mac");
        FeatureDataManager.getInstance()
            .getFeatureList(mac, new FeatureCallbacks.FeatureListCallback<Map<String, DeviceFeature>>(TAG) {

                @Override
                public void handle(Map<String, DeviceFeature> result, boolean isFromCache, boolean isFinish) {
                    Logger.info(TAG, "getFeatureList handle");
                    featureMap = result;
                    callback.handle(true);
                }

                @Override
                public void exception(ActionException e) {
                    // Marks the list as not loaded so the next checkFeature fetches it again.
                    featureListLoaded = false;
                    Logger.error(TAG, "getFeatureList %s", e.toString());
                    callback.exception(e);
                }
            });
    }

    public void checkFeature(final String featureName, final Callback<Boolean> callback) {
        // Without a loaded list, the map is fetched first and the answer is computed once it
        // arrives. The success value is not inspected: isFeatureSupported reads whatever
        // featureMap holds at that moment.
        if (!featureListLoaded) {
            loadFeatureList(new ApiCallbacks.Callback2<Boolean>() {
                @Override
                public void handle(Boolean isParsedSuccess) {
                    boolean isGetOntFeature = isFeatureSupported(featureName);
                    Logger.info(TAG, "%s obtainFeatureCapability %s", featureName, isGetOntFeature);
                    callback.handle(isGetOntFeature);
                }

                @Override
                public void exception(ActionException e) {
                    callback.exception(e);
                }
            });
        } else {
            boolean isGetOntFeature = isFeatureSupported(featureName);
            Logger.info(TAG, "isGetOntFeature %s obtainFeatureCapability %s", featureName, isGetOntFeature);
            callback.handle(isGetOntFeature);
        }
    }

    public void setFeatureListLoaded(boolean featureListLoaded) {
        this.featureListLoaded = featureListLoaded;
    }

    public boolean isFeatureListLoaded() {
        return featureListLoaded;
    }

    /**
     * 判断设备特性是否支持某种能力
     *
     * @return 判断结果
     */
    public boolean isFeatureSupported(String featureName) {
        // A missing map answers false rather than failing, so a check made before any load reports
        // the feature as unsupported.
        if (featureMap == null) {
            Logger.warn(TAG, "isSupportFeatureCapability mFeatureMap is null");
            return false;
        }
        // Linear scan over the values. An entry counts only if its feature name equals featureName
        // exactly and hasFeature() is true, so a SUPPORT_NEWPARENTALCTRL entry whose hasFeature()
        // is false gives false.
        DeviceFeature deviceFeature;
        for (Map.Entry<String, DeviceFeature> entry : featureMap.entrySet()) {
            deviceFeature = entry.getValue();
            if (featureName.equals(deviceFeature.getFeatureName()) && deviceFeature.hasFeature()) {
                return true;
            }
        }
        return false;
    }

}
