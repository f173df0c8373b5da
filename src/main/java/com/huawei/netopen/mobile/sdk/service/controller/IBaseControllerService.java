/*
 * Declares the gateway operations of the controller service, each taking a device id and reporting
 * through a Callback instead of a return value. They cover internet-control policy, guest Wi-Fi,
 * AP radios, Wi-Fi and LAN device lists, the blacklist, parental-control templates, the Internet
 * WAN and system information. Several reads and writes share a data type (InternetControlConfig,
 * GuestWifiInfo, InternetWanInfo), so a record delivered by the read can be passed to the write.
 */
package com.huawei.netopen.mobile.sdk.service.controller;

import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.InternetControlConfig;
import com.huawei.netopen.mobile.sdk.service.auto.pojo.SetInternetControlConfigResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddLanDeviceToBlackListResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AttachParentControlTemplate;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeleteLanDeviceFromBlackListResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GetGuestWifiInfoParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GuestWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.InternetWanInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetGuestWifiInfoResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetInternetWanInfoResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SystemInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiDevice;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Gateway commands of the controller service, each sent through the server's relay.
 */
public interface IBaseControllerService {
    /**
     * Reads the policy of the LAN device with the given MAC. The result type has room for both the
     * Default and the Custom class lists.
     */
    void getInternetControlConfig(String deviceId, String mac, Callback<InternetControlConfig> callback);

    /**
     * There is no separate MAC argument here: the device is named by the mac that the config
     * inherits from BaseInternetControlConfig.
     */
    void setInternetControlConfig(String deviceId, InternetControlConfig config,
        Callback<SetInternetControlConfigResult> callback);

    /**
     * Delivers a raw JSONObject, not a typed record, and its keys are not defined by this
     * interface.
     */
    void getGuestSsidIndex(String deviceId, Callback<JSONObject> callback);

    void setGuestWifiInfo(String deviceId, GuestWifiInfo info, Callback<SetGuestWifiInfoResult> callback);

    /**
     * Reads the guest SSID chosen by param.ssidIndex. The two-argument overload below takes no
     * index.
     */
    void getGuestWifiInfo(String deviceId, GetGuestWifiInfoParam param, Callback<GuestWifiInfo> callback);

    void getGuestWifiInfo(String deviceId, Callback<GuestWifiInfo> callback);

    void getApWifiInfo(String deviceId, String apMac, Callback<Map<RadioType, RadioWifiInfo>> callback);

    void queryWifiDeviceList(String deviceId, Callback<List<WifiDevice>> callback);

    /**
     * The gateway's capabilities, by name (e.g. SUPPORT_GUEST_SSID_INDEX), each "true" or "false".
     */
    void getDeviceFeature(String deviceId, Callback<Map<String, String>> callback);

    void getLanDeviceBlackList(String deviceId, Callback<List<LanDevice>> callback);

    void getLanDeviceList(String deviceId, Callback<List<LanDevice>> callback);

    void getParentControlTemplateDetailList(String deviceId, List<String> templateNames,
        Callback<List<AttachParentControlTemplate>> callback);

    void deleteLanDeviceFromBlackList(String deviceId, LanDevice device,
        Callback<DeleteLanDeviceFromBlackListResult> callback);

    /**
     * One call both adds and removes a whole list of devices, with the direction chosen by
     * isBlack. The result type is AddLanDeviceToBlackListResult either way, while
     * deleteLanDeviceFromBlackList takes a single device.
     */
    void setLanDeviceToBlackList(String deviceId, List<LanDevice> devices, boolean isBlack,
        Callback<AddLanDeviceToBlackListResult> callback);

    /**
     * Takes the same isLocal flag as setInternetWanInfo.
     */
    void getInternetWanInfo(String deviceId, boolean isLocal, Callback<InternetWanInfo> callback);

    void setInternetWanInfo(String deviceId, boolean isLocal, InternetWanInfo info,
        Callback<SetInternetWanInfoResult> callback);

    void getSystemInfo(String deviceId, Callback<SystemInfo> callback);
}
