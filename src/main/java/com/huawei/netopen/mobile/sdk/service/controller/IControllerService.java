package com.huawei.netopen.mobile.sdk.service.controller;

import com.huawei.netopen.mobile.sdk.BaseResult;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddWlanSsidResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApLanPortInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApUplinkInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeleteWlanSsidResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwGlobalAPSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwGlobalSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwSpeedLimitPolicy;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDeviceLevel;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanPONPhysicalInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioOptimizeResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ScenarioConfig;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ScenarioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetApSpeedLimitParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetRadioOptimizeResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetRewardTimeResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetSteeringSensitivityResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SteeringSensitivity;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WanInterfaceInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WlanRadioInfo;

import java.util.List;

/**
 * IControllerService
 *
 */
public interface IControllerService extends IBaseControllerService {

    /**
     * 设置全局限速总开关
     * 
     * @param devID 网关序列号
     * @param limit 网关限速开关参数对象
     * @param callback 成功或失败的信息
     */
    void setGlobalSpeedLimit(String devID, HwGlobalSpeedLimit limit, Callback<HwResult> callback);

    /**
     * 查询限速策略列表
     * 
     * @param devID 网关序列号
     * @param callback 包含HwSpeedLimitPolicy类型数据
     */
    void querySpeedLimitPolicy(String devID, Callback<List<HwSpeedLimitPolicy>> callback);

    /**
     * 设置策略限速
     * 
     * @param devID 网关序列号
     * @param policy 设备限速策略
     * @param callback 成功或失败的信息
     */
    void setSpeedLimitPolicy(String devID, HwSpeedLimitPolicy policy, Callback<HwSpeedLimitPolicy> callback);

    /**
     * 删除策略限速
     * 
     * @param devID 网关序列号
     * @param policyId 要删除限速策略规则的ID
     * @param callback 成功或失败的信息
     */
    void deleteSpeedLimitPolicy(String devID, String policyId, Callback<HwResult> callback);

    /**
     * 查询限速
     * 
     * @param devID 网关序列号
     * @param macs 终端macs,null则查询所有
     * @param callback 设备限速对象
     */
    void queryStaSpeedLimit(String devID, List<String> macs, Callback<List<HwSpeedLimit>> callback);

    /**
     * 设置限速
     * 
     * @param devID 网关序列号
     * @param limit 设备限速对象
     * @param macs 终端macs
     * @param callback 成功或失败的信息
     */
    void setStaSpeedLimit(String devID, HwSpeedLimit limit, List<String> macs, Callback<HwResult> callback);

    /**
     * 删除限速
     * 
     * @param devID 网关序列号
     * @param macs 终端macs
     * @param callback 成功或失败的信息
     */
    void deleteStaSpeedLimit(String devID, List<String> macs, Callback<HwResult> callback);

    /**
     * 查询AP限速
     * 
     * @param devId 网关序列号
     * @param apEntityIds AP的实例ID数组
     * @param callback 返回AP限速信息的集合
     */
    void queryApSpeedLimit(String devId, List<String> apEntityIds, Callback<List<ApSpeedLimit>> callback);

    /**
     * 设置AP限速
     * 
     * @param devID 网关序列号
     * @param setApSpeedLimitParam AP限速的内容
     * @param callback 成功或失败的信息
     */
    void setApSpeedLimit(String devID, SetApSpeedLimitParam setApSpeedLimitParam, Callback<BaseResult> callback);

    /**
     * 删除AP限速
     * 
     * @param devID 网关序列号
     * @param entityIds AP的实例ID数组
     */
    void deleteApSpeedLimit(String devID, List<String> entityIds, Callback<BaseResult> callback);

    /**
     * 查询AP全局限速
     * 
     * @param devID 网关序列号
     * @param callback 返回AP限速信息
     */
    void queryGlobalApSpeedLimit(String devID, Callback<HwGlobalAPSpeedLimit> callback);

    /**
     * 设置指定的AP或全部的AP限速
     * 
     * @param devID 网关序列号
     * @param limit AP限速总开关
     * @param callback 成功或失败的信息
     */
    void setGlobalApSpeedLimit(String devID, HwGlobalSpeedLimit limit, Callback<BaseResult> callback);

    /**
     * 查询全局限速
     *
     * @param deviceID 网关序列号
     */
    void queryGlobalSpeedLimit(String deviceID, Callback<HwGlobalSpeedLimit> callback);

    /**
     * 设置无线优化
     *
     * @param deviceID 设备SN
     * @param scenarioType 场景优化开关
     * @param callback 成功或失败的信息
     */
    void setRadioOptimize(String deviceID, ScenarioType scenarioType, Callback<SetRadioOptimizeResult> callback);

    /**
     * 查询无线优化
     *
     * @param deviceID 设备SN
     * @param callback 成功或失败的信息
     */
    void queryRadioOptimize(String deviceID, Callback<ScenarioConfig> callback);

    /**
     * 查询无线优化
     *
     * @param deviceID 设备SN
     * @param callback 成功或失败的信息
     */
    void queryRadioOptimizeResult(String deviceID, Callback<RadioOptimizeResult> callback);

    /**
     * 设置无线终端导向
     *
     * @param deviceID 设备SN
     * @param callback 成功或失败的信息
     * @param steeringSensitivity 无线终端导向参数
     */
    void setSteeringSensitivity(String deviceID,
            SteeringSensitivity steeringSensitivity,
            Callback<SetSteeringSensitivityResult> callback);

    /**
     * 查询无线终端导向
     *
     * @param deviceID 设备SN
     * @param callback 终端导向对象
     */
    void querySteeringSensitivity(String deviceID, Callback<SteeringSensitivity> callback);

    /**
     * 网关LAN口为EPON口时需要查询ONT光模块收发光的功率值
     *
     * @param deviceID 设备SN
     * @param callback 设备收发光的功率值数组
     * @param portIds 网关上LAN口的ID号
     */
    void queryLanPONPhysicalInfo(String deviceID, List<Integer> portIds,
            Callback<List<LanPONPhysicalInfo>> callback);

    /**
     * 查询WLAN射频信息
     *
     * @param deviceID 设备SN
     * @param callback 包含WlanRadioInfo类型数据
     */
    void queryWlanRadioList(String deviceID, Callback<List<WlanRadioInfo>> callback);

    /**
     * 新增Wlan SSID
     *
     * @param deviceID 设备SN
     * @param wifiInfo wlan信息
     * @param callback 包含AddWlanSsidResult类型数据
     */
    void addWlanSsid(String deviceID, WifiInfo wifiInfo, Callback<AddWlanSsidResult> callback);

    /**
     * 删除Wlan SSID
     *
     * @param deviceID 设备SN
     * @param ssidIndex SSID标号 ，取值从1开始
     * @param callback 包含DeleteWlanSsidResult类型数据
     */
    void deleteWlanSsid(String deviceID, int ssidIndex, Callback<DeleteWlanSsidResult> callback);

    /**
     * 新增Wan接口
     *
     * @param deviceId 设备SN
     * @param wanInterfaceInfo 新的WAN连接配置信息
     * @param callback 成功或失败的信息
     */
    void addWanInterface(String deviceId, WanInterfaceInfo wanInterfaceInfo,
            Callback<BaseResult> callback);

    /**
     * AP设备cpe Lan口速率查询
     *
     * @param devId 范围SN
     * @param apId ap ID
     * @param callback 包含ApLanPortInfo类型数据
     */
    void queryApLanPortInfo(String devId, String apId, Callback<ApLanPortInfo> callback);

    /**
     * 查询Ap上行信息:上行接口、SSID/wan、绑定的节点
     * 
     * @param devID 网关序列号
     * @param mac 指定的Ap MAC数组，当数组为null，或者Count为0表示查询所有
     * @param callback 返回Ap上行信息的集合
     */
    void queryApUplinkInfo(String devID, List<String> mac, Callback<List<ApUplinkInfo>> callback);

    /**
     * 设置上网时间
     * 
     * @param devID 网关序列号
     * @param userID 用户的实例ID
     * @param time 设置的时间，单位为秒
     * @param callback SetRewardTimeResult 奖励结果
     */
    void setInternetControlRewardTime(String devID, String userID, String time, Callback<SetRewardTimeResult> callback);

    /**
     * 查询设备的等级
     * 
     * @param devID 网关序列号
     * @param queryType 查询节点等级时的类型（二级或者三级）; 空表示查询所有节点等级
     * @param callback 返回设备等级信息列表
     */
    void queryLanDeviceLevel(String devID, String queryType, Callback<List<LanDeviceLevel>> callback);
}
