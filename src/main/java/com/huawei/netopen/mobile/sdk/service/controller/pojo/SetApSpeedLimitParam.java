package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** AP限速的内容 */
public class SetApSpeedLimitParam {
    private String apEntityId;

    private int upRate;

    private int downRate;

    /**
     * 获取AP的实例ID
     * 
     * @return apEntityId AP的实例ID
     */
    public String getApEntityId() {
        return apEntityId;
    }

    /**
     * 设置AP的实例ID
     * 
     * @param apEntityId AP的实例ID
     */
    public void setApEntityId(String apEntityId) {
        this.apEntityId = apEntityId;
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
