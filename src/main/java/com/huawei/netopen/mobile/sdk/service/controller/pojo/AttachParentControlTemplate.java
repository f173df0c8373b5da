/*
 * Lists the MACs a template applies to. It is Serializable with a fixed serialVersionUID, so field
 * changes must stay compatible with data serialized earlier.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * A parental-control template of the gateway and the MACs of the devices it applies to.
 */
public class AttachParentControlTemplate implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> macList;

    public List<String> getMacList() {
        return macList;
    }

    public void setMacList(List<String> macList) {
        this.macList = macList;
    }
}
