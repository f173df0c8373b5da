/*
 * One family member, known only by phone number; both getUserInfoListByGateway and FamilyInfo list
 * these.
 */
package com.huawei.netopen.mobile.sdk.service.user.pojo;

public class MemberInfo {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
