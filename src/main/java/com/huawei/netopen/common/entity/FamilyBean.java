/*
 * A value that pairs a family id with its display name; only the constructor sets them, and either
 * may be null.
 */
package com.huawei.netopen.common.entity;

/**
 * A family of the signed-in account (one gateway each).
 */
public class FamilyBean {
    private String familyId;

    private String familyName;

    public FamilyBean(String familyId, String familyName) {
        this.familyId = familyId;
        this.familyName = familyName;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }
}
