/*
 * A plain mutable holder of a name and one flag. isChecked/setChecked and isEnabled/setEnabled all
 * read and write the same enabled field.
 */
package com.huawei.netopen.homenetwork.controlv2.model;

/**
 * One app of a class and whether it is enabled; checked and enabled are the same state, so both
 * app-class screens can share AppClassAdapter.
 */
public class AppClassItem {
    private String name;

    /**
     * This defaults to false, so a new item shows as disabled and unchecked.
     */
    private boolean enabled;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return enabled;
    }

    public void setChecked(boolean checked) {
        this.enabled = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
