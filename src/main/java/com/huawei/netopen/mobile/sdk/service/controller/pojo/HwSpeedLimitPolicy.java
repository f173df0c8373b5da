/*
 * Groups several terminal MACs under one policy ID that shares a single up rate and a single down
 * rate. The MAC list is stored by reference, so later edits to the caller's list change this
 * policy too. The list is null until set, and the rates default to 0.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

import java.util.List;

/** 设备限速策略 */
public class HwSpeedLimitPolicy {
    /**
     * The ID is a string whose format is not checked here.
     */
    private String policyId;

    private List<String> macList;

    private int upRate;

    private int downRate;

    /**
     * 获取限速策略规则的ID
     * 
     * @return policyId 限速策略规则的ID
     */
    public String getPolicyId() {
        return policyId;
    }

    /**
     * 设置限速策略规则的ID
     * 
     * @param policyId 限速策略规则的ID
     */
    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    /**
     * 获取策略限速的终端MAC
     * 
     * @return macList 策略限速的终端MAC
     */
    public List<String> getMacList() {
        return macList;
    }

    /**
     * 设置策略限速的终端MAC
     * 
     * @param macList 策略限速的终端MAC
     */
    public void setMacList(List<String> macList) {
        this.macList = macList;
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
