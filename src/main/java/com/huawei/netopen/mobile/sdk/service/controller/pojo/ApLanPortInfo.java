/*
 * Reports an AP's LAN port count with a single rate string, not one rate per port. The rate is
 * free text, and the count defaults to 0 until set.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** AP设备cpe Lan口速率 */
public class ApLanPortInfo {
    private int portCount;

    private String rate;

    /**
     * 获取LAN口数量
     * 
     * @return portCount LAN口数量
     */
    public int getPortCount() {
        return portCount;
    }

    /**
     * 设置LAN口数量
     * 
     * @param portCount LAN口数量
     */
    public void setPortCount(int portCount) {
        this.portCount = portCount;
    }

    /**
     * 获取LAN口速率
     * 
     * @return rate LAN口速率
     */
    public String getRate() {
        return rate;
    }

    /**
     * 设置LAN口速率
     * 
     * @param rate LAN口速率
     */
    public void setRate(String rate) {
        this.rate = rate;
    }
}
