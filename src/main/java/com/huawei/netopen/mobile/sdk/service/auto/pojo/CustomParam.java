/*
 * Wraps the ClassCfg list used when a device's policy is Custom. The list is stored by reference.
 */
package com.huawei.netopen.mobile.sdk.service.auto.pojo;

import java.util.List;

/**
 * The app classes of the Custom policy.
 */
public class CustomParam {
    private List<ClassCfg> classList;

    public List<ClassCfg> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassCfg> classList) {
        this.classList = classList;
    }
}
