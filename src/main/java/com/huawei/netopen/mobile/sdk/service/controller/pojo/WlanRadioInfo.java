/*
 * Describes one WLAN radio: the band it runs on, its channel and whether it is switched on.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** WLAN射频信息 */
public class WlanRadioInfo {
    /**
     * Null until set; RadioType.createRadioType turns the gateway's band text into this value and
     * gives null for text it does not know.
     */
    private RadioType radioType;

    /**
     * A primitive int, so an unset channel reads as 0; no channel range is checked here.
     */
    private int channel;

    private boolean enable;

    /**
     * 获取频段
     * 
     * @return radioType 频段
     */
    public RadioType getRadioType() {
        return radioType;
    }

    /**
     * 设置频段
     * 
     * @param radioType 频段
     */
    public void setRadioType(RadioType radioType) {
        this.radioType = radioType;
    }

    /**
     * 获取信道
     * 
     * @return channel 信道
     */
    public int getChannel() {
        return channel;
    }

    /**
     * 设置信道
     * 
     * @param channel 信道
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * 获取射频开关
     * 
     * @return enable 射频开关
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * 设置射频开关
     * 
     * @param enable 射频开关
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
