/*
 * Holds a gateway's device name and product class as two plain strings, both null until set.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * The system information of a gateway: its device name and its product class (model).
 */
public class SystemInfo {
    private String devName;

    /**
     * Stored as reported; no format is checked here.
     */
    private String productClass;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getProductClass() {
        return productClass;
    }

    public void setProductClass(String productClass) {
        this.productClass = productClass;
    }
}
