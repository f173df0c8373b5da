/*
 * Wraps the ClassCfg list of the Default policy. Its field is named classCfg, while CustomParam's
 * is classList.
 */
package com.huawei.netopen.mobile.sdk.service.auto.pojo;

import java.util.List;

/**
 * The app classes of the Default policy.
 */
public class DefaultParam {
    private List<ClassCfg> classCfg;

    public List<ClassCfg> getClassCfg() {
        return classCfg;
    }

    public void setClassCfg(List<ClassCfg> classCfg) {
        this.classCfg = classCfg;
    }
}
