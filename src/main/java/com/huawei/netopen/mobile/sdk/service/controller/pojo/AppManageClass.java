/*
 * Holds only the class name. queryAppManageClassList delivers these as a List.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * One app class of the gateway's app management.
 */
public class AppManageClass {
    private String className;

    /**
     * 获取应用类别名称
     * 
     * @return className 应用类别名称
     */
    public String getClassName() {
        return className;
    }

    /**
     * 设置应用类别名称
     * 
     * @param className 应用类别名称
     */
    public void setClassName(String className) {
        this.className = className;
    }
}
