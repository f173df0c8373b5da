/*
 * Callback result of setInternetControlConfig; adds no members to BaseResult.
 */
package com.huawei.netopen.mobile.sdk.service.auto.pojo;

import com.huawei.netopen.mobile.sdk.BaseResult;

public class SetInternetControlConfigResult extends BaseResult {
}
