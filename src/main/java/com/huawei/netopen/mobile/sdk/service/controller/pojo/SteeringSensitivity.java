/*
 * Carries the steering settings for wireless terminals: an on/off switch and an integer
 * sensitivity level.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 无线终端导向参数 */
public class SteeringSensitivity {
    private boolean enable;

    /**
     * No range is checked here; any int is stored as given, and the value is 0 until set.
     */
    private int sensitivity;

    /**
     * 获取终端导向开关
     * 
     * @return enable 终端导向开关
     */
    public boolean isEnable() {
        return enable;
    }

    /**
     * 设置终端导向开关
     * 
     * @param enable 终端导向开关
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * 获取导向灵敏度
     * 
     * @return sensitivity 导向灵敏度
     */
    public int getSensitivity() {
        return sensitivity;
    }

    /**
     * 设置导向灵敏度
     * 
     * @param sensitivity 导向灵敏度
     */
    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
