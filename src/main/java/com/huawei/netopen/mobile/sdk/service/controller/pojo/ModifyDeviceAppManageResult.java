/*
 * Callback result of modifyDeviceAppManage; adds no members to BaseResult.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

import com.huawei.netopen.mobile.sdk.BaseResult;

public class ModifyDeviceAppManageResult extends BaseResult {
}
