/*
 * Holds two lists of app names for one app class. The setters store the caller's lists themselves,
 * not copies, so later edits to those lists show through the getters.
 */
package com.huawei.netopen.mobile.sdk.service.auto.pojo;

import java.util.List;

/**
 * The apps of a class, split into the enabled and the disabled ones.
 */
public class AppList {
    private List<String> enableList;

    private List<String> disableList;

    public List<String> getEnableList() {
        return enableList;
    }

    public void setEnableList(List<String> enableList) {
        this.enableList = enableList;
    }

    public List<String> getDisableList() {
        return disableList;
    }

    public void setDisableList(List<String> disableList) {
        this.disableList = disableList;
    }
}
