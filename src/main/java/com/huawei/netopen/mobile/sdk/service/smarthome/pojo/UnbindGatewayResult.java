/*
 * Result of IUserService.unbindGateway; it adds nothing to BaseResult.
 */
package com.huawei.netopen.mobile.sdk.service.smarthome.pojo;

import com.huawei.netopen.mobile.sdk.BaseResult;

public class UnbindGatewayResult extends BaseResult {
}
