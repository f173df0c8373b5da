package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** AP限速 */
public class HwGlobalAPSpeedLimit {
    /**
     * queryGlobalApSpeedLimit returns this type, while setGlobalApSpeedLimit takes
     * HwGlobalSpeedLimit instead. Both rates stay 0 until set.
     */
    private int upRate;

    private int downRate;

    /**
     * Defaults to false, so a result with no switch value reads as switched off.
     */
    private boolean globalLimitSwitch;

    /**
     * 获取下行速率
     * 
     * @return downRate 下行速率
     */
    public int getDownRate() {
        return downRate;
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
     * 获取AP总开关，指定的AP或全部AP限速
     * 
     * @return globalLimitSwitch AP总开关
     */
    public boolean isGlobalLimitSwitch() {
        return globalLimitSwitch;
    }

    /**
     * 设置下行速率
     * 
     * @param downRate 下行速率
     */
    public void setDownRate(int downRate) {
        this.downRate = downRate;
    }

    /**
     * 设置AP总开关，指定的AP或全部AP限速
     * 
     * @param globalLimitSwitch AP总开关
     */
    public void setGlobalLimitSwitch(boolean globalLimitSwitch) {
        this.globalLimitSwitch = globalLimitSwitch;
    }

    /**
     * 设置上行速率
     * 
     * @param upRate 上行速率
     */
    public void setUpRate(int upRate) {
        this.upRate = upRate;
    }

}
