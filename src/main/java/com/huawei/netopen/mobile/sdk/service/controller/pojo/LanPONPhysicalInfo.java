/*
 * Reports the optical receive and transmit power of one LAN port, identified by portId. The powers
 * are kept as strings, so any unit or format stays as given to the setters and must be parsed
 * before comparing. portId defaults to 0 until set.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** LAN口为EPON口时ONT光模块收发光的功率值 */
public class LanPONPhysicalInfo {
    private int portId;

    private String rxPower;

    private String txPower;

    /**
     * 获取网关上LAN口的ID号
     * 
     * @return portId 网关上LAN口的ID号
     */
    public int getPortId() {
        return portId;
    }

    /**
     * 设置网关上LAN口的ID号
     * 
     * @param portId 网关上LAN口的ID号
     */
    public void setPortId(int portId) {
        this.portId = portId;
    }

    /**
     * 获取收光功率
     * 
     * @return rxPower 收光功率
     */
    public String getRxPower() {
        return rxPower;
    }

    /**
     * 设置收光功率
     * 
     * @param rxPower 收光功率
     */
    public void setRxPower(String rxPower) {
        this.rxPower = rxPower;
    }

    /**
     * 获取发光功率
     * 
     * @return txPower 发光功率
     */
    public String getTxPower() {
        return txPower;
    }

    /**
     * 设置发光功率
     * 
     * @param txPower 发光功率
     */
    public void setTxPower(String txPower) {
        this.txPower = txPower;
    }
}
