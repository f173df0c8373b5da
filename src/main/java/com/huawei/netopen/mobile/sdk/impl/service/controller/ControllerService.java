package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.util.CommonUtil;
import com.huawei.netopen.common.util.FastJsonAdapter;
import com.huawei.netopen.common.util.ReportAppFunctionSdkUtil;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseResult;
import com.huawei.netopen.mobile.sdk.BaseService;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.network.Request;
import com.huawei.netopen.mobile.sdk.network.http.Response;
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
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GatewayAddressingType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GatewayConnectionType;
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
import com.huawei.netopen.mobile.sdk.wrapper.CmdWrapper;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * ControllerService: each method sends its command through BaseService and hands the parsed reply to the callback.
 */
public class ControllerService extends BaseService implements IControllerService {
    @Override
    public void getInternetControlConfig(String deviceId, String mac, Callback<InternetControlConfig> callback) {
        if (isInvalid(callback, deviceId, mac)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_INTERNET_CONTROL_CONFIG", deviceId, mac), deviceId, callback,
            reply -> callback.handle(FastJsonAdapter.parseObject(reply.optString("Config"), InternetControlConfig.class)));
    }

    @Override
    public void setInternetControlConfig(String deviceId, InternetControlConfig config, Callback<SetInternetControlConfigResult> callback) {
        if (isInvalid(callback, deviceId, config)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_INTERNET_CONTROL_CONFIG");
        sendCommand(CmdWrapper.createCommand("SET_INTERNET_CONTROL_CONFIG", deviceId, config), deviceId, callback,
            reply -> callback.handle(toResult(new SetInternetControlConfigResult(), reply)));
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
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_LAN_DEVICE_BLACKLIST", deviceId), deviceId, callback,
            reply -> callback.handle(FastJsonAdapter.parseArray(reply.optString("BlackList"), LanDevice.class)));
    }

    @Override
    public void getLanDeviceList(String deviceId, Callback<List<LanDevice>> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_LAN_DEVICE_LIST", deviceId), deviceId, callback,
            reply -> callback.handle(FastJsonAdapter.parseArray(reply.optString("LanDevices"), LanDevice.class)));
    }

    /**
     * An empty name list asks for every template.
     */
    @Override
    public void getParentControlTemplateDetailList(String deviceId, List<String> templateNames, Callback<List<AttachParentControlTemplate>> callback) {
        if (isInvalid(callback, deviceId, templateNames)) {
            return;
        }
        JSONObject param = CmdWrapper.getGetCommond("GET_PARENT_CONTROL_TEMPLATE_LIST", deviceId,
            templateNames.toArray(new String[0]));
        sendCommand(param, deviceId, callback, reply -> callback.handle(
            FastJsonAdapter.parseArray(reply.optString("Templates"), AttachParentControlTemplate.class)));
    }

    @Override
    public void deleteLanDeviceFromBlackList(String deviceId, LanDevice device, Callback<DeleteLanDeviceFromBlackListResult> callback) {
        if (isInvalid(callback, deviceId, device)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("DEL_LAN_DEVICE_BLACKLIST");
        sendCommand(CmdWrapper.getGetCommond("DEL_LAN_DEVICE_BLACKLIST", deviceId, device.getMac()), deviceId,
            callback, reply -> callback.handle(toResult(new DeleteLanDeviceFromBlackListResult(), reply)));
    }

    /**
     * isBlack true puts the devices on the blacklist, false takes them off.
     */
    @Override
    public void setLanDeviceToBlackList(String deviceId, List<LanDevice> devices, boolean isBlack, Callback<AddLanDeviceToBlackListResult> callback) {
        if (isInvalid(callback, deviceId, devices)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_LAN_DEVICE_BLACKLIST");
        sendCommand(CmdWrapper.createCommand("SET_LAN_DEVICE_BLACKLIST", deviceId, devices, String.valueOf(isBlack)),
            deviceId, callback, reply -> callback.handle(toResult(new AddLanDeviceToBlackListResult(), reply)));
    }

    @Override
    public void getInternetWanInfo(String deviceId, boolean isLocal, Callback<InternetWanInfo> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        if (CommonUtil.isParamsEmpty(deviceId)) {
            callback.exception(new ActionException("-5"));
            return;
        }
        JSONObject param = CmdWrapper.getGetCommond("GET_INTERNET_WAN_INFO", deviceId);
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, deviceId);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result) {
                // The reply carries the gateway's WAN fields under the names that the set sends.
                JSONObject reply = (JSONObject) result;
                InternetWanInfo info = new InternetWanInfo();
                info.setWanName(reply.optString("WanName"));
                String connectionType = reply.optString("ConnectionType");
                for (GatewayConnectionType type : GatewayConnectionType.values()) {
                    if (type.name().equals(connectionType)) {
                        info.setConnectionType(type);
                    }
                }
                String addressingType = reply.optString("AddressingType");
                for (GatewayAddressingType type : GatewayAddressingType.values()) {
                    if (type.name().equals(addressingType)) {
                        info.setAddressingType(type);
                    }
                }
                info.setPppoeUsername(reply.optString("Username"));
                info.setPppoePassword(reply.optString("Password"));
                info.setIpAddress(reply.optString("IPAddress"));
                info.setSubNetMask(reply.optString("SubnetMask"));
                info.setGateWay(reply.optString("DefaultGateway"));
                info.setDns1(reply.optString("DNS1"));
                info.setDns2(reply.optString("DNS2"));
                callback.handle(info);
            }
        });
        sendRequest(request);
    }

    @Override
    public void setInternetWanInfo(String deviceId, boolean isLocal, InternetWanInfo info, Callback<SetInternetWanInfoResult> callback) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return;
        }
        if (CommonUtil.isParamsEmpty(deviceId, info)) {
            callback.exception(new ActionException("-5"));
            return;
        }
        // Only the fields that are set travel, so the gateway keeps the others.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("WanName", info.getWanName());
        data.put("ConnectionType", info.getGatewayConnectionType() == null ? null : info.getGatewayConnectionType().name());
        data.put("AddressingType", info.getGatewayAddressingType() == null ? null : info.getGatewayAddressingType().name());
        data.put("Username", info.getPppoeUsername());
        data.put("Password", info.getPppoePassword());
        data.put("IPAddress", info.getIpAddress());
        data.put("SubnetMask", info.getSubNetMask());
        data.put("DefaultGateway", info.getGateWay());
        data.put("DNS1", info.getDns1());
        data.put("DNS2", info.getDns2());
        data.values().removeIf(value -> value == null);
        JSONObject param = CmdWrapper.createCommand("SET_INTERNET_WAN_INFO", deviceId, data);
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_INTERNET_WAN_INFO");
        Request request = new Request(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, deviceId);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }

            @Override
            public void onSuccess(Object result) {
                SetInternetWanInfoResult rst = new SetInternetWanInfoResult();
                rst.setSuccess(true);
                callback.handle(rst);
            }
        });
        sendRequest(request);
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

    /**
     * The SDK check (-9), then the parameter check (-5); either one answers the callback at once.
     */
    private static boolean isInvalid(Callback<?> callback, Object... params) {
        if (!MobileSDKInitalCache.hasCalledInitMethod()) {
            callback.exception(new ActionException("-9"));
            return true;
        }
        if (CommonUtil.isParamsEmpty(params)) {
            callback.exception(new ActionException("-5"));
            return true;
        }
        return false;
    }

    /**
     * Sends a gateway command through the relay; a reply without errorCode goes to the parser on the main thread.
     */
    private void sendCommand(JSONObject param, String deviceId, Callback<?> callback, ReplyParser parser) {
        Request<?> request = new Request<>(this, 0, Request.Method.GET, "rest/TransmissionOnt?", param, callback, deviceId);
        request.setResponseListener(new Response.Listener() {
            @Override
            public void onSuccess(Object result) {
                parser.parse((JSONObject) result);
            }

            @Override
            public void onError(ActionException exception) {
                callback.exception(exception);
            }
        });
        sendRequest(request);
    }

    private interface ReplyParser {
        void parse(JSONObject reply);
    }

    /**
     * A gateway's answer to a write says in "Success" whether it took the change.
     */
    private static <T extends BaseResult> T toResult(T result, JSONObject reply) {
        result.setSuccess(reply.optBoolean("Success"));
        return result;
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
