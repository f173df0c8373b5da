/*
 * Carries the scenario-optimisation switch of the wireless settings; scenarioType is null until
 * set, which is neither ScenarioType value.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 无线优化配置 */
public class ScenarioConfig {
    private ScenarioType scenarioType;

    /**
     * 获取场景优化开关
     * 
     * @return scenarioType 场景优化开关
     */
    public ScenarioType getScenarioType() {
        return scenarioType;
    }

    /**
     * 设置场景优化开关
     * 
     * @param scenarioType 场景优化开关
     */
    public void setScenarioType(ScenarioType scenarioType) {
        this.scenarioType = scenarioType;
    }
}
