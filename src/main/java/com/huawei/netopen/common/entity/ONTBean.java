/*
 * A value holding one gateway's MAC, set once by the constructor.
 */
package com.huawei.netopen.common.entity;

/**
 * A gateway bound to a family.
 */
public class ONTBean {
    private String mac;

    public ONTBean(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
