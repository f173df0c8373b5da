/*
 * Holds the gateway's global speed-limit switch together with one up rate and one down rate. The
 * switch defaults to false and the rates to 0. Nothing here ties the rates to the switch, so rates
 * may be set while the switch is off and are kept as given.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 网关限速开关参数 */
public class HwGlobalSpeedLimit {
    private boolean globalLimitSwitch;

    private int upRate;

    private int downRate;

    /**
     * 获取限速总开关
     * 
     * @return globalLimitSwitch 限速总开关
     */
    public boolean isGlobalLimitSwitch() {
        return globalLimitSwitch;
    }

    /**
     * 设置限速总开关
     * 
     * @param globalLimitSwitch 限速总开关
     */
    public void setGlobalLimitSwitch(boolean globalLimitSwitch) {
        this.globalLimitSwitch = globalLimitSwitch;
    }

    /**
     * 获取上行速率
     * 
     * @return upRate 上行速率
     */
    public int getUpRate() {
        return upRate;
    }

    /**
     * 设置上行速率
     * 
     * @param upRate 上行速率
     */
    public void setUpRate(int upRate) {
        this.upRate = upRate;
    }

    /**
     * 获取下行速率
     * 
     * @return downRate 下行速率
     */
    public int getDownRate() {
        return downRate;
    }

    /**
     * 设置下行速率
     * 
     * @param downRate 下行速率
     */
    public void setDownRate(int downRate) {
        this.downRate = downRate;
    }
}
