/*
 * Each constant's value equals its name, so getValue() and name() give the same text. Renaming a
 * constant would make the two differ.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * Why a device is on the blacklist: put there by hand, or by a parental-control template.
 */
public enum BlackCauseType {
    Manual("Manual"),
    ParentControl("ParentControl");

    private final String value;

    BlackCauseType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
