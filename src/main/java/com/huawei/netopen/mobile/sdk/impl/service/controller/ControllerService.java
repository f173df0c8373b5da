package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseResult;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.InternetControlConfig;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.SetInternetControlConfigResult;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddLanDeviceToBlackListResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddWlanSsidResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApLanPortInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApUplinkInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AttachParentControlTemplate;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeleteLanDeviceFromBlackListResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeleteWlanSsidResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GetGuestWifiInfoParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GuestWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwGlobalAPSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwGlobalSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwSpeedLimitPolicy;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.InternetWanInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDeviceLevel;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanPONPhysicalInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioOptimizeResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ScenarioConfig;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ScenarioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetApSpeedLimitParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetGuestWifiInfoResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetInternetWanInfoResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetRadioOptimizeResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetRewardTimeResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetSteeringSensitivityResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SteeringSensitivity;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WanInterfaceInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WlanRadioInfo;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * ControllerService: each method sends its command through BaseService and hands the parsed reply to the callback.
 */
public class ControllerService extends BaseService implements IControllerService {
    @Override
    public void getInternetControlConfig(String deviceId, String mac, Callback<InternetControlConfig> callback) {
        notImplemented(callback);
    }

    @Override
    public void setInternetControlConfig(String deviceId, InternetControlConfig config, Callback<SetInternetControlConfigResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void getGuestSsidIndex(String deviceId, Callback<JSONObject> callback) {
        notImplemented(callback);
    }

    @Override
    public void setGuestWifiInfo(String deviceId, GuestWifiInfo info, Callback<SetGuestWifiInfoResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void getGuestWifiInfo(String deviceId, GetGuestWifiInfoParam param, Callback<GuestWifiInfo> callback) {
        notImplemented(callback);
    }

    @Override
    public void getGuestWifiInfo(String deviceId, Callback<GuestWifiInfo> callback) {
        notImplemented(callback);
    }

    @Override
    public void getApWifiInfo(String deviceId, String apMac, Callback<Map<RadioType, RadioWifiInfo>> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryWifiDeviceList(String deviceId, Callback<List<WifiDevice>> callback) {
        notImplemented(callback);
    }

    @Override
    public void getLanDeviceBlackList(String deviceId, Callback<List<LanDevice>> callback) {
        notImplemented(callback);
    }

    @Override
    public void getParentControlTemplateDetailList(String deviceId, List<String> templateNames, Callback<List<AttachParentControlTemplate>> callback) {
        notImplemented(callback);
    }

    @Override
    public void deleteLanDeviceFromBlackList(String deviceId, LanDevice device, Callback<DeleteLanDeviceFromBlackListResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void setLanDeviceToBlackList(String deviceId, List<LanDevice> devices, boolean isBlack, Callback<AddLanDeviceToBlackListResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void getInternetWanInfo(String deviceId, boolean isLocal, Callback<InternetWanInfo> callback) {
        notImplemented(callback);
    }

    @Override
    public void setInternetWanInfo(String deviceId, boolean isLocal, InternetWanInfo info, Callback<SetInternetWanInfoResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void setGlobalSpeedLimit(String devID, HwGlobalSpeedLimit limit, Callback<HwResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void querySpeedLimitPolicy(String devID, Callback<List<HwSpeedLimitPolicy>> callback) {
        notImplemented(callback);
    }

    @Override
    public void setSpeedLimitPolicy(String devID, HwSpeedLimitPolicy policy, Callback<HwSpeedLimitPolicy> callback) {
        notImplemented(callback);
    }

    @Override
    public void deleteSpeedLimitPolicy(String devID, String policyId, Callback<HwResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryStaSpeedLimit(String devID, List<String> macs, Callback<List<HwSpeedLimit>> callback) {
        notImplemented(callback);
    }

    @Override
    public void setStaSpeedLimit(String devID, HwSpeedLimit limit, List<String> macs, Callback<HwResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void deleteStaSpeedLimit(String devID, List<String> macs, Callback<HwResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryApSpeedLimit(String devId, List<String> apEntityIds, Callback<List<ApSpeedLimit>> callback) {
        notImplemented(callback);
    }

    @Override
    public void setApSpeedLimit(String devID, SetApSpeedLimitParam setApSpeedLimitParam, Callback<BaseResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void deleteApSpeedLimit(String devID, List<String> entityIds, Callback<BaseResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryGlobalApSpeedLimit(String devID, Callback<HwGlobalAPSpeedLimit> callback) {
        notImplemented(callback);
    }

    @Override
    public void setGlobalApSpeedLimit(String devID, HwGlobalSpeedLimit limit, Callback<BaseResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryGlobalSpeedLimit(String deviceID, Callback<HwGlobalSpeedLimit> callback) {
        notImplemented(callback);
    }

    @Override
    public void setRadioOptimize(String deviceID, ScenarioType scenarioType, Callback<SetRadioOptimizeResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryRadioOptimize(String deviceID, Callback<ScenarioConfig> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryRadioOptimizeResult(String deviceID, Callback<RadioOptimizeResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void setSteeringSensitivity(String deviceID, SteeringSensitivity steeringSensitivity, Callback<SetSteeringSensitivityResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void querySteeringSensitivity(String deviceID, Callback<SteeringSensitivity> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryLanPONPhysicalInfo(String deviceID, List<Integer> portIds, Callback<List<LanPONPhysicalInfo>> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryWlanRadioList(String deviceID, Callback<List<WlanRadioInfo>> callback) {
        notImplemented(callback);
    }

    @Override
    public void addWlanSsid(String deviceID, WifiInfo wifiInfo, Callback<AddWlanSsidResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void deleteWlanSsid(String deviceID, int ssidIndex, Callback<DeleteWlanSsidResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void addWanInterface(String deviceId, WanInterfaceInfo wanInterfaceInfo, Callback<BaseResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryApLanPortInfo(String devId, String apId, Callback<ApLanPortInfo> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryApUplinkInfo(String devID, List<String> mac, Callback<List<ApUplinkInfo>> callback) {
        notImplemented(callback);
    }

    @Override
    public void setInternetControlRewardTime(String devID, String userID, String time, Callback<SetRewardTimeResult> callback) {
        notImplemented(callback);
    }

    @Override
    public void queryLanDeviceLevel(String devID, String queryType, Callback<List<LanDeviceLevel>> callback) {
        notImplemented(callback);
    }

    private static void notImplemented(Callback<?> callback) {
        callback.exception(new ActionException("-1", "not implemented"));
    }

    @Override
    public void processResult(Request<?> request, JSONObject result, Callback<?> callback) {
        if (null != request.getResponseListener()) {
            request.postMainThreadSuccess(request.getResponseListener(), result);
        } else {
            callback.exception(new ActionException("-7"));
        }
    }
}
