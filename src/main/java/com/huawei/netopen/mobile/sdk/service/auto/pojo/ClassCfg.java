/*
 * Describes one app class by its name, its enabled flag and its AppList.
 */
package com.huawei.netopen.mobile.sdk.service.auto.pojo;

/**
 * One app class (game, video...): its apps and whether the class is enabled ("true"/"false").
 */
public class ClassCfg {
    private String className;

    /**
     * Kept as text rather than boolean, so compare it with the strings "true" and "false". The
     * setter accepts any string, including null.
     */
    private String enabled;

    private AppList appList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public AppList getAppList() {
        return appList;
    }

    public void setAppList(AppList appList) {
        this.appList = appList;
    }
}
