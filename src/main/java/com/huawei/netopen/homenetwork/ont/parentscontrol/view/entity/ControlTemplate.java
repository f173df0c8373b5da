/*
 * Bundles a template and its LAN device list into one Serializable object that can travel as an
 * extra.
 */
package com.huawei.netopen.homenetwork.ont.parentscontrol.view.entity;

import com.huawei.netopen.mobile.sdk.service.controller.pojo.AttachParentControlTemplate;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A parental-control template with the LAN devices it applies to, handed to the detail screen.
 */
public class ControlTemplate implements Serializable {
    /**
     * The fixed UID keeps serialized copies readable after this class changes compatibly.
     * LanDevice and AttachParentControlTemplate must also be Serializable, or writing this object
     * fails.
     */
    private static final long serialVersionUID = 1L;

    private ArrayList<LanDevice> lanDevices;

    private AttachParentControlTemplate template;

    public void setLanDevices(ArrayList<LanDevice> lanDevices) {
        this.lanDevices = lanDevices;
    }

    public void setTemplate(AttachParentControlTemplate template) {
        this.template = template;
    }
}
