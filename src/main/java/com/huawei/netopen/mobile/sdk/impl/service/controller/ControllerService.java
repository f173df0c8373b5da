/*
 * Implements the gateway controller calls as commands relayed by the server. Each method first
 * runs isInvalid, records a used-function entry for most writes, builds the command JSON with
 * CmdWrapper and sends it through sendCommand. The parser given to sendCommand runs on the main
 * thread and turns the reply into the callback's type, mostly through the helpers object, list,
 * toResult and apRadios. Queries pass plain strings as Args through getGetCommond, while most
 * writes pass a data object to createCommand; deletions and a few other writes also use
 * getGetCommond with string Args.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.common.util.CommonUtil;
import com.huawei.netopen.common.util.FastJsonAdapter;
import com.huawei.netopen.common.util.ReportAppFunctionSdkUtil;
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
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SystemInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WanInterfaceInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WlanRadioInfo;
import com.huawei.netopen.mobile.sdk.wrapper.CmdWrapper;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * ControllerService: each method sends its command through BaseService and hands the parsed reply to the callback.
 */
public class ControllerService extends BaseService implements IControllerService {
    /**
     * Both ids are checked, then the mac goes as the only Args entry. The parser reads the reply's
     * Config field as text, so Config must hold the InternetControlConfig JSON itself rather than
     * the Data wrapper that object reads.
     */
    @Override
    public void getInternetControlConfig(String deviceId, String mac, Callback<InternetControlConfig> callback) {
        if (isInvalid(callback, deviceId, mac)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_INTERNET_CONTROL_CONFIG", deviceId, mac), deviceId, callback,
            reply -> callback.handle(FastJsonAdapter.parseObject(reply.optString("Config"), InternetControlConfig.class)));
    }

    /**
     * Sends the whole config as the command's Data; once BaseService's errorCode check has passed,
     * the callback learns success from the reply's Success flag through toResult.
     */
    @Override
    public void setInternetControlConfig(String deviceId, InternetControlConfig config, Callback<SetInternetControlConfigResult> callback) {
        if (isInvalid(callback, deviceId, config)) {
            return;
        }
        // The usage entry is cached before the request goes out, so it is kept even when the send
        // later fails; every write below follows the same order.
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_INTERNET_CONTROL_CONFIG");
        sendCommand(CmdWrapper.createCommand("SET_INTERNET_CONTROL_CONFIG", deviceId, config), deviceId, callback,
            reply -> callback.handle(toResult(new SetInternetControlConfigResult(), reply)));
    }

    /**
     * No parsing here: the callback receives the whole reply object as it came back, so the caller
     * picks out the index field itself.
     */
    @Override
    public void getGuestSsidIndex(String deviceId, Callback<JSONObject> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_GUEST_SSID_INDEX", deviceId), deviceId, callback,
            reply -> callback.handle(reply));
    }

    /**
     * The whole GuestWifiInfo is sent as Data, and SetGuestWifiInfoResult carries back just the
     * reply's Success flag.
     */
    @Override
    public void setGuestWifiInfo(String deviceId, GuestWifiInfo info, Callback<SetGuestWifiInfoResult> callback) {
        if (isInvalid(callback, deviceId, info)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_GUEST_WIFI_INFO");
        sendCommand(CmdWrapper.createCommand("SET_GUEST_WIFI_INFO", deviceId, info), deviceId, callback,
            reply -> callback.handle(toResult(new SetGuestWifiInfoResult(), reply)));
    }

    /**
     * Only param's SSID index is used, sent as decimal text, so index 2 gives Args ["2"]; the
     * reply's Data parses into a GuestWifiInfo.
     */
    @Override
    public void getGuestWifiInfo(String deviceId, GetGuestWifiInfoParam param, Callback<GuestWifiInfo> callback) {
        if (isInvalid(callback, deviceId, param)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_GUEST_WIFI_INFO", deviceId, String.valueOf(param.getSsidIndex())),
            deviceId, callback,
            reply -> callback.handle(object(reply, GuestWifiInfo.class)));
    }

    /**
     * Same command and parsing as the overload above, but with no Args entry, so no SSID index is
     * named in the request.
     */
    @Override
    public void getGuestWifiInfo(String deviceId, Callback<GuestWifiInfo> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_GUEST_WIFI_INFO", deviceId), deviceId, callback,
            reply -> callback.handle(object(reply, GuestWifiInfo.class)));
    }

    /**
     * apMac picks the AP and is the only Args entry; apRadios turns the reply's Data, keyed by
     * radio name, into a map keyed by RadioType.
     */
    @Override
    public void getApWifiInfo(String deviceId, String apMac, Callback<Map<RadioType, RadioWifiInfo>> callback) {
        if (isInvalid(callback, deviceId, apMac)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_AP_WIFI_INFO", deviceId, apMac), deviceId, callback,
            reply -> callback.handle(apRadios(reply)));
    }

    /**
     * The stations come from the reply's List array through list, one WifiDevice per element.
     */
    @Override
    public void queryWifiDeviceList(String deviceId, Callback<List<WifiDevice>> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_WIFI_DEVICE_LIST", deviceId), deviceId, callback,
            reply -> callback.handle(list(reply, WifiDevice.class)));
    }

    /**
     * Features come back as a flat Data object and stringMap turns each value into text, so
     * {"Data":{"A":1}} gives {A="1"}; a reply without Data gives an empty map.
     */
    @Override
    public void getDeviceFeature(String deviceId, Callback<Map<String, String>> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_DEVICE_FEATURE", deviceId), deviceId, callback,
            reply -> callback.handle(stringMap(reply.optJSONObject("Data"))));
    }

    /**
     * Blacklisted devices are read from the BlackList array, not from the List field that the list
     * helper uses.
     */
    @Override
    public void getLanDeviceBlackList(String deviceId, Callback<List<LanDevice>> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_LAN_DEVICE_BLACKLIST", deviceId), deviceId, callback,
            reply -> callback.handle(FastJsonAdapter.parseArray(reply.optString("BlackList"), LanDevice.class)));
    }

    /**
     * The attached devices come from the LanDevices array, again not through the list helper.
     */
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
        // toArray spreads the names into getGetCommond's varargs, one Args entry per name in list
        // order, so ["x","y"] gives two entries.
        JSONObject param = CmdWrapper.getGetCommond("GET_PARENT_CONTROL_TEMPLATE_LIST", deviceId,
            templateNames.toArray(new String[0]));
        sendCommand(param, deviceId, callback, reply -> callback.handle(
            FastJsonAdapter.parseArray(reply.optString("Templates"), AttachParentControlTemplate.class)));
    }

    /**
     * Only getMac of the LanDevice is sent, as the single Args entry; its other fields play no
     * part in the command.
     */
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
        // The device list goes whole as Data and the flag as its text, so Args is ["true"] to
        // block and ["false"] to unblock.
        sendCommand(CmdWrapper.createCommand("SET_LAN_DEVICE_BLACKLIST", deviceId, devices, String.valueOf(isBlack)),
            deviceId, callback, reply -> callback.handle(toResult(new AddLanDeviceToBlackListResult(), reply)));
    }

    /**
     * The reply is copied field by field instead of through FastJsonAdapter, because the gateway's
     * names differ from the InternetWanInfo setters; for example, DefaultGateway goes to
     * setGateWay.
     */
    @Override
    public void getInternetWanInfo(String deviceId, boolean isLocal, Callback<InternetWanInfo> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("GET_INTERNET_WAN_INFO", deviceId), deviceId, callback, reply -> {
                // The reply carries the gateway's WAN fields under the names that the set sends.
                InternetWanInfo info = new InternetWanInfo();
                info.setWanName(reply.optString("WanName"));
                String connectionType = reply.optString("ConnectionType");
                // Matches the enum constant name exactly, case included; a missing or unknown
                // ConnectionType leaves the field as a new InternetWanInfo holds it.
                for (GatewayConnectionType type : GatewayConnectionType.values()) {
                    if (type.name().equals(connectionType)) {
                        info.setConnectionType(type);
                    }
                }
                String addressingType = reply.optString("AddressingType");
                // Same exact-name match for AddressingType; even without a break, at most one
                // constant can match, because enum names are unique.
                for (GatewayAddressingType type : GatewayAddressingType.values()) {
                    if (type.name().equals(addressingType)) {
                        info.setAddressingType(type);
                    }
                }
                // The PPPoE credentials arrive as plain Username and Password fields and are
                // copied unchanged.
                info.setPppoeUsername(reply.optString("Username"));
                info.setPppoePassword(reply.optString("Password"));
                info.setIpAddress(reply.optString("IPAddress"));
                info.setSubNetMask(reply.optString("SubnetMask"));
                info.setGateWay(reply.optString("DefaultGateway"));
                info.setDns1(reply.optString("DNS1"));
                info.setDns2(reply.optString("DNS2"));
                callback.handle(info);
            });
    }

    @Override
    public void setInternetWanInfo(String deviceId, boolean isLocal, InternetWanInfo info, Callback<SetInternetWanInfoResult> callback) {
        if (isInvalid(callback, deviceId, info)) {
            return;
        }
        // Only the fields that are set travel, so the gateway keeps the others.
        Map<String, String> data = new LinkedHashMap<>();
        // LinkedHashMap keeps the Data keys in this insertion order.
        data.put("WanName", info.getWanName());
        data.put("ConnectionType", info.getGatewayConnectionType());
        data.put("AddressingType", info.getGatewayAddressingType());
        data.put("Username", info.getPppoeUsername());
        data.put("Password", info.getPppoePassword());
        data.put("IPAddress", info.getIpAddress());
        data.put("SubnetMask", info.getSubNetMask());
        data.put("DefaultGateway", info.getGateWay());
        data.put("DNS1", info.getDns1());
        data.put("DNS2", info.getDns2());
        // Removing through the values view drops the whole entry, so with DNS2 null the Data has
        // no DNS2 key at all rather than a null value.
        data.values().removeIf(value -> value == null);
        JSONObject param = CmdWrapper.createCommand("SET_INTERNET_WAN_INFO", deviceId, data);
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_INTERNET_WAN_INFO");
        // Any reply that passes the errorCode check reports success true; unlike the other writes,
        // no Success field is read.
        sendCommand(param, deviceId, callback, reply -> {
            SetInternetWanInfoResult result = new SetInternetWanInfoResult();
            result.setSuccess(true);
            callback.handle(result);
        });
    }

    /**
     * This write parses the reply's Data into an HwResult instead of reading a Success flag
     * through toResult.
     */
    @Override
    public void setGlobalSpeedLimit(String devID, HwGlobalSpeedLimit limit, Callback<HwResult> callback) {
        if (isInvalid(callback, devID, limit)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_GLOBAL_SPEED_LIMIT");
        sendCommand(CmdWrapper.createCommand("SET_GLOBAL_SPEED_LIMIT", devID, limit), devID, callback,
            reply -> callback.handle(object(reply, HwResult.class)));
    }

    @Override
    public void querySpeedLimitPolicy(String devID, Callback<List<HwSpeedLimitPolicy>> callback) {
        if (isInvalid(callback, devID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_SPEED_LIMIT_POLICY", devID), devID, callback,
            reply -> callback.handle(list(reply, HwSpeedLimitPolicy.class)));
    }

    /**
     * The reply's Data is parsed into a new HwSpeedLimitPolicy for the callback; the policy passed
     * in is not updated.
     */
    @Override
    public void setSpeedLimitPolicy(String devID, HwSpeedLimitPolicy policy, Callback<HwSpeedLimitPolicy> callback) {
        if (isInvalid(callback, devID, policy)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_SPEED_LIMIT_POLICY");
        sendCommand(CmdWrapper.createCommand("SET_SPEED_LIMIT_POLICY", devID, policy), devID, callback,
            reply -> callback.handle(object(reply, HwSpeedLimitPolicy.class)));
    }

    /**
     * Although it changes the gateway, the delete uses getGetCommond, sending the policy id as the
     * single Args entry and no Data.
     */
    @Override
    public void deleteSpeedLimitPolicy(String devID, String policyId, Callback<HwResult> callback) {
        if (isInvalid(callback, devID, policyId)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("DEL_SPEED_LIMIT_POLICY");
        sendCommand(CmdWrapper.getGetCommond("DEL_SPEED_LIMIT_POLICY", devID, policyId), devID, callback,
            reply -> callback.handle(object(reply, HwResult.class)));
    }

    /**
     * Only devID is checked, so macs may be null or empty; args then yields a zero-length array
     * and the command goes out with no Args.
     */
    @Override
    public void queryStaSpeedLimit(String devID, List<String> macs, Callback<List<HwSpeedLimit>> callback) {
        if (isInvalid(callback, devID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_STA_SPEED_LIMIT", devID, args(macs)), devID, callback,
            reply -> callback.handle(list(reply, HwSpeedLimit.class)));
    }

    /**
     * The limit travels as Data and each MAC as its own Args entry, so two MACs give two Args
     * entries.
     */
    @Override
    public void setStaSpeedLimit(String devID, HwSpeedLimit limit, List<String> macs, Callback<HwResult> callback) {
        if (isInvalid(callback, devID, limit, macs)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_STA_SPEED_LIMIT");
        sendCommand(CmdWrapper.createCommand("SET_STA_SPEED_LIMIT", devID, limit, args(macs)), devID, callback,
            reply -> callback.handle(object(reply, HwResult.class)));
    }

    /**
     * Here isInvalid checks macs, unlike the query above, and each MAC becomes one Args entry.
     */
    @Override
    public void deleteStaSpeedLimit(String devID, List<String> macs, Callback<HwResult> callback) {
        if (isInvalid(callback, devID, macs)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("DEL_STA_SPEED_LIMIT");
        sendCommand(CmdWrapper.getGetCommond("DEL_STA_SPEED_LIMIT", devID, args(macs)), devID, callback,
            reply -> callback.handle(object(reply, HwResult.class)));
    }

    /**
     * As with the station query, the entity id list is not checked and may be null, which sends no
     * Args.
     */
    @Override
    public void queryApSpeedLimit(String devId, List<String> apEntityIds, Callback<List<ApSpeedLimit>> callback) {
        if (isInvalid(callback, devId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_AP_SPEED_LIMIT", devId, args(apEntityIds)), devId, callback,
            reply -> callback.handle(list(reply, ApSpeedLimit.class)));
    }

    /**
     * The whole SetApSpeedLimitParam goes as Data; success comes from the reply's Success flag.
     */
    @Override
    public void setApSpeedLimit(String devID, SetApSpeedLimitParam setApSpeedLimitParam, Callback<BaseResult> callback) {
        if (isInvalid(callback, devID, setApSpeedLimitParam)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_AP_SPEED_LIMIT");
        sendCommand(CmdWrapper.createCommand("SET_AP_SPEED_LIMIT", devID, setApSpeedLimitParam), devID, callback,
            reply -> callback.handle(toResult(new BaseResult(), reply)));
    }

    /**
     * Each entity id becomes one Args entry, and a plain BaseResult carries the Success flag back.
     */
    @Override
    public void deleteApSpeedLimit(String devID, List<String> entityIds, Callback<BaseResult> callback) {
        if (isInvalid(callback, devID, entityIds)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("DEL_AP_SPEED_LIMIT");
        sendCommand(CmdWrapper.getGetCommond("DEL_AP_SPEED_LIMIT", devID, args(entityIds)), devID, callback,
            reply -> callback.handle(toResult(new BaseResult(), reply)));
    }

    /**
     * The query parses Data as HwGlobalAPSpeedLimit, while the matching setter below takes an
     * HwGlobalSpeedLimit.
     */
    @Override
    public void queryGlobalApSpeedLimit(String devID, Callback<HwGlobalAPSpeedLimit> callback) {
        if (isInvalid(callback, devID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_GLOBAL_AP_SPEED_LIMIT", devID), devID, callback,
            reply -> callback.handle(object(reply, HwGlobalAPSpeedLimit.class)));
    }

    @Override
    public void setGlobalApSpeedLimit(String devID, HwGlobalSpeedLimit limit, Callback<BaseResult> callback) {
        if (isInvalid(callback, devID, limit)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_GLOBAL_AP_SPEED_LIMIT");
        sendCommand(CmdWrapper.createCommand("SET_GLOBAL_AP_SPEED_LIMIT", devID, limit), devID, callback,
            reply -> callback.handle(toResult(new BaseResult(), reply)));
    }

    /**
     * Parses Data into the same HwGlobalSpeedLimit type that setGlobalSpeedLimit sends.
     */
    @Override
    public void queryGlobalSpeedLimit(String deviceID, Callback<HwGlobalSpeedLimit> callback) {
        if (isInvalid(callback, deviceID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_GLOBAL_SPEED_LIMIT", deviceID), deviceID, callback,
            reply -> callback.handle(object(reply, HwGlobalSpeedLimit.class)));
    }

    /**
     * The scenario travels as its enum constant name in Args, and the reply's Data parses into a
     * SetRadioOptimizeResult.
     */
    @Override
    public void setRadioOptimize(String deviceID, ScenarioType scenarioType, Callback<SetRadioOptimizeResult> callback) {
        if (isInvalid(callback, deviceID, scenarioType)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_RADIO_OPTIMIZE");
        sendCommand(CmdWrapper.getGetCommond("SET_RADIO_OPTIMIZE", deviceID, scenarioType.name()), deviceID, callback,
            reply -> callback.handle(object(reply, SetRadioOptimizeResult.class)));
    }

    /**
     * This query and the next differ only in command name and target class; neither sends Args.
     */
    @Override
    public void queryRadioOptimize(String deviceID, Callback<ScenarioConfig> callback) {
        if (isInvalid(callback, deviceID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_RADIO_OPTIMIZE", deviceID), deviceID, callback,
            reply -> callback.handle(object(reply, ScenarioConfig.class)));
    }

    @Override
    public void queryRadioOptimizeResult(String deviceID, Callback<RadioOptimizeResult> callback) {
        if (isInvalid(callback, deviceID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_RADIO_OPTIMIZE_RESULT", deviceID), deviceID, callback,
            reply -> callback.handle(object(reply, RadioOptimizeResult.class)));
    }

    /**
     * The sensitivity object goes as Data, and the reply's Data comes back as a
     * SetSteeringSensitivityResult rather than through toResult.
     */
    @Override
    public void setSteeringSensitivity(String deviceID, SteeringSensitivity steeringSensitivity, Callback<SetSteeringSensitivityResult> callback) {
        if (isInvalid(callback, deviceID, steeringSensitivity)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_STEERING_SENSITIVITY");
        sendCommand(CmdWrapper.createCommand("SET_STEERING_SENSITIVITY", deviceID, steeringSensitivity), deviceID,
            callback,
            reply -> callback.handle(object(reply, SetSteeringSensitivityResult.class)));
    }

    @Override
    public void querySteeringSensitivity(String deviceID, Callback<SteeringSensitivity> callback) {
        if (isInvalid(callback, deviceID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_STEERING_SENSITIVITY", deviceID), deviceID, callback,
            reply -> callback.handle(object(reply, SteeringSensitivity.class)));
    }

    /**
     * args turns the port numbers into text, so [1, 2] gives Args ["1","2"]; portIds is checked
     * here, unlike the AP and station lists.
     */
    @Override
    public void queryLanPONPhysicalInfo(String deviceID, List<Integer> portIds, Callback<List<LanPONPhysicalInfo>> callback) {
        if (isInvalid(callback, deviceID, portIds)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_LAN_PON_PHYSICAL_INFO", deviceID, args(portIds)), deviceID,
            callback,
            reply -> callback.handle(list(reply, LanPONPhysicalInfo.class)));
    }

    /**
     * Radios come from the reply's List array, one WlanRadioInfo each.
     */
    @Override
    public void queryWlanRadioList(String deviceID, Callback<List<WlanRadioInfo>> callback) {
        if (isInvalid(callback, deviceID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_WLAN_RADIO_LIST", deviceID), deviceID, callback,
            reply -> callback.handle(list(reply, WlanRadioInfo.class)));
    }

    /**
     * The WifiInfo goes whole as Data, and the result is parsed from the reply's Data as an
     * AddWlanSsidResult.
     */
    @Override
    public void addWlanSsid(String deviceID, WifiInfo wifiInfo, Callback<AddWlanSsidResult> callback) {
        if (isInvalid(callback, deviceID, wifiInfo)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("ADD_WLAN_SSID");
        sendCommand(CmdWrapper.createCommand("ADD_WLAN_SSID", deviceID, wifiInfo), deviceID, callback,
            reply -> callback.handle(object(reply, AddWlanSsidResult.class)));
    }

    /**
     * isInvalid does not check the int index, which goes as decimal text, so 3 gives Args ["3"].
     */
    @Override
    public void deleteWlanSsid(String deviceID, int ssidIndex, Callback<DeleteWlanSsidResult> callback) {
        if (isInvalid(callback, deviceID)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("DEL_WLAN_SSID");
        sendCommand(CmdWrapper.getGetCommond("DEL_WLAN_SSID", deviceID, String.valueOf(ssidIndex)), deviceID, callback,
            reply -> callback.handle(object(reply, DeleteWlanSsidResult.class)));
    }

    /**
     * The WAN interface settings go whole as Data, and success is read from the reply through
     * toResult.
     */
    @Override
    public void addWanInterface(String deviceId, WanInterfaceInfo wanInterfaceInfo, Callback<BaseResult> callback) {
        if (isInvalid(callback, deviceId, wanInterfaceInfo)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("ADD_WAN_INTERFACE");
        sendCommand(CmdWrapper.createCommand("ADD_WAN_INTERFACE", deviceId, wanInterfaceInfo), deviceId, callback,
            reply -> callback.handle(toResult(new BaseResult(), reply)));
    }

    /**
     * One AP per call: apId is the single Args entry, and the port data is parsed from the reply's
     * Data.
     */
    @Override
    public void queryApLanPortInfo(String devId, String apId, Callback<ApLanPortInfo> callback) {
        if (isInvalid(callback, devId, apId)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_AP_LAN_PORT_INFO", devId, apId), devId, callback,
            reply -> callback.handle(object(reply, ApLanPortInfo.class)));
    }

    /**
     * The MAC list is not checked, so null or empty sends no Args; results come from the List
     * array.
     */
    @Override
    public void queryApUplinkInfo(String devID, List<String> mac, Callback<List<ApUplinkInfo>> callback) {
        if (isInvalid(callback, devID)) {
            return;
        }
        sendCommand(CmdWrapper.getGetCommond("QUERY_AP_UPLINK_INFO", devID, args(mac)), devID, callback,
            reply -> callback.handle(list(reply, ApUplinkInfo.class)));
    }

    /**
     * User id and time are two Args entries, in that order, passed as given; nothing here parses
     * or formats time.
     */
    @Override
    public void setInternetControlRewardTime(String devID, String userID, String time, Callback<SetRewardTimeResult> callback) {
        if (isInvalid(callback, devID, userID, time)) {
            return;
        }
        ReportAppFunctionSdkUtil.getInstance().cacheUsedFunctionInfo("SET_INTERNET_CONTROL_REWARD_TIME");
        sendCommand(CmdWrapper.getGetCommond("SET_INTERNET_CONTROL_REWARD_TIME", devID, userID, time), devID, callback,
            reply -> callback.handle(object(reply, SetRewardTimeResult.class)));
    }

    @Override
    public void queryLanDeviceLevel(String devID, String queryType, Callback<List<LanDeviceLevel>> callback) {
        if (isInvalid(callback, devID)) {
            return;
        }
        // When CommonUtil judges queryType empty, no Args entry is sent at all rather than an
        // empty string; otherwise queryType is the single entry.
        String[] args = CommonUtil.isParamsEmpty(queryType) ? new String[0] : new String[] {queryType};
        sendCommand(CmdWrapper.getGetCommond("QUERY_LAN_DEVICE_LEVEL", devID, args), devID, callback,
            reply -> callback.handle(list(reply, LanDeviceLevel.class)));
    }

    /**
     * The gateway's system information (command QUERY_SYSTEM_INFO; reply DevName, ProductClass).
     */
    @Override
    public void getSystemInfo(String deviceId, Callback<SystemInfo> callback) {
        if (isInvalid(callback, deviceId)) {
            return;
        }
        // Only these two fields are copied by hand into a new SystemInfo; other reply fields are
        // ignored.
        sendCommand(CmdWrapper.getGetCommond("QUERY_SYSTEM_INFO", deviceId), deviceId, callback, reply -> {
            SystemInfo systemInfo = new SystemInfo();
            systemInfo.setDevName(reply.optString("DevName"));
            systemInfo.setProductClass(reply.optString("ProductClass"));
            callback.handle(systemInfo);
        });
    }

    /**
     * Sends a gateway command through the relay; a reply without errorCode goes to the parser on the main thread.
     */
    private void sendCommand(JSONObject param, String deviceId, Callback<?> callback, ReplyParser parser) {
        // The relay path already ends in "?", so exchange appends param= directly; every
        // controller command goes out as a GET.
        send(Request.Method.GET, "rest/TransmissionOnt?", param, deviceId, callback, parser);
    }

    /**
     * A gateway's answer to a write says in "Success" whether it took the change.
     */
    private static <T extends BaseResult> T toResult(T result, JSONObject reply) {
        // optBoolean gives false when Success is missing, so a reply that passes the errorCode
        // check but lacks Success still reports failure.
        result.setSuccess(reply.optBoolean("Success"));
        return result;
    }

    private static String[] args(List<?> values) {
        // A null list gives a zero-length array; each element becomes its String.valueOf text, so
        // a null element is sent as "null".
        String[] args = new String[values == null ? 0 : values.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = String.valueOf(values.get(i));
        }
        return args;
    }

    /**
     * The reply's Data object as a clazz (an empty one when the reply has none).
     */
    private static <T> T object(JSONObject reply, Class<T> clazz) {
        String data = reply.optString("Data");
        // optString yields "" for a missing Data, and swapping in "{}" gives the parser a valid
        // empty object to read.
        return FastJsonAdapter.parseObject(data.isEmpty() ? "{}" : data, clazz);
    }

    /**
     * The reply's List array as a list of clazz (empty when the reply has none).
     */
    private static <T> List<T> list(JSONObject reply, Class<T> clazz) {
        return FastJsonAdapter.parseArray(reply.optString("List"), clazz);
    }

    /**
     * The radios of an AP: the reply's Data holds one RadioWifiInfo per RadioType name.
     */
    private static Map<RadioType, RadioWifiInfo> apRadios(JSONObject reply) {
        Map<RadioType, RadioWifiInfo> radios = new EnumMap<>(RadioType.class);
        JSONObject data = reply.optJSONObject("Data");
        // optJSONObject gives null for a missing or non-object Data, and the empty iterator then
        // leaves the map empty.
        for (Iterator<String> keys = data == null ? Collections.emptyIterator() : data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // EnumMap keeps the radios in RadioType declaration order, whatever order the keys had
            // in the JSON.
            radios.put(RadioType.createRadioType(key),
                FastJsonAdapter.parseObject(data.optString(key), RadioWifiInfo.class));
        }
        return radios;
    }
}
