/*
 * Holds the arguments of a Wi-Fi update until a string map arrives, then passes all of them,
 * together with that map, to the service's setWifiInfo, which continues with the same callback. If
 * the map request fails, the error goes straight to that callback.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo;

import java.util.Map;

/**
 * WIFI map 回调
 *
 */
final class WifiMapCallback implements Callback
{
    private final BaseControllerService baseControllerService;

    private final String deviceId;

    private final int index;

    private final String extra;

    private final WifiInfo info;

    private final Callback callback;
    
    /**
     * 构造函数
     * @param baseControllerService 控制模块基类
     * @param deviceId 网关 ID
     * @param index 索引
     * @param extra 扩展字段
     * @param info WIFI 信息
     * @param callback 回调
     */
    WifiMapCallback(BaseControllerService baseControllerService, String deviceId, int index, String extra, WifiInfo info,
        Callback callback)
    {
        this.baseControllerService = baseControllerService;
        this.deviceId = deviceId;
        this.index = index;
        this.extra = extra;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void exception(ActionException exception)
    {
        callback.exception(exception);
    }

    @Override
    public void handle(Object result)
    {
        // Unchecked cast: the producer must deliver a Map<String, String>, or a ClassCastException
        // is thrown here.
        Map<String, String> stringStringMap = (Map<String, String>) result;
        baseControllerService.setWifiInfo(deviceId, index, extra, info, callback, stringStringMap);
    }
}
