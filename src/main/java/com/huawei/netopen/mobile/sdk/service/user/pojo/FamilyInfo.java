/*
 * Describes one family with plain fields filled from the server, plus its member list; nothing is
 * derived or checked here.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

import java.util.List;

/**
 * A family of the signed-in account: its gateway (MAC and model), its name and id, its admin
 * account, the gateway's state ("ONLINE"/"OFFLINE") and its members.
 */
public class FamilyInfo {
    /**
     * The gateway's MAC as received; neither its case nor its separators are normalised.
     */
    private String mac;

    private String adminAccount;

    private String familyName;

    private String familyID;

    private String model;

    /**
     * Free text, so compare it with equals against the exact strings; null or any other value is
     * neither online nor offline.
     */
    private String state;

    /**
     * Stored and returned by reference, with no copy, so changes made through the getter reach
     * this object; null until set.
     */
    private List<MemberInfo> memberInfoList;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAdminAccount() {
        return adminAccount;
    }

    public void setAdminAccount(String adminAccount) {
        this.adminAccount = adminAccount;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getFamilyID() {
        return familyID;
    }

    public void setFamilyID(String familyID) {
        this.familyID = familyID;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<MemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }
}
