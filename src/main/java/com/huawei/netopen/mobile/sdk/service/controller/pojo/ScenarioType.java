/*
 * The two states of the switch that ScenarioConfig carries.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 场景优化开关 */
public enum ScenarioType {
    ENABLE,
    DISABLE
}
