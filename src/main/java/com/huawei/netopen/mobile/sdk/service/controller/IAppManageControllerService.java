/*
 * Declares app-management operations. Each one takes an id plus its input and delivers the outcome
 * to a Callback rather than returning it. The gateway-wide switch is read and written as an
 * AppManageEnableStatus. The class list and the terminal entries are queried by deviceId, while
 * the switch and the add, modify and delete calls take gatewayId.
 */
package com.huawei.netopen.mobile.sdk.service.controller;

import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddDeviceAppManageResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageClass;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageEnableStatus;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.DeleteDeviceAppManageResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ModifyDeviceAppManageResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetAppManageStatusResult;

import java.util.List;

/**
 * App management (parental control) of a gateway: the enable switch, the app classes and the
 * per-terminal entries.
 */
public interface IAppManageControllerService {
    void queryAppManageStatus(String gatewayId, Callback<AppManageEnableStatus> callback);

    void setAppManageStatus(String gatewayId, AppManageEnableStatus status, Callback<SetAppManageStatusResult> callback);

    void queryAppManageClassList(String deviceId, Callback<List<AppManageClass>> callback);

    void queryAppManageList(String deviceId, Callback<List<AppManageInfo>> callback);

    void addDeviceAppManage(String gatewayId, AppManageInfo appManageInfo, Callback<AddDeviceAppManageResult> callback);

    void modifyDeviceAppManage(String gatewayId, AppManageInfo appManageInfo,
        Callback<ModifyDeviceAppManageResult> callback);

    /**
     * Delete needs only the MAC string. Add and modify take a whole AppManageInfo, whose macAddr
     * is its only field.
     */
    void deleteDeviceAppManage(String gatewayId, String macAddr, Callback<DeleteDeviceAppManageResult> callback);
}
