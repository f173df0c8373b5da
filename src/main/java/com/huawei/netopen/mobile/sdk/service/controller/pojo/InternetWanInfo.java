/*
 * Carries the WAN name, the mode and the fields of every mode in one flat object. Which fields
 * matter depends on the mode, and nothing here clears the others when the mode changes. The two
 * enum fields are set as enums but read back as their name() strings, so the getters and setters
 * are not symmetric.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * The gateway's Internet WAN settings: the mode (connection and addressing type) and the fields of
 * each mode.
 */
public class InternetWanInfo {
    private String wanName;

    private GatewayConnectionType connectionType;

    private GatewayAddressingType addressingType;

    /**
     * The PPPoE credentials are stored as plain strings and kept whatever the mode.
     */
    private String pppoeUsername;

    private String pppoePassword;

    /**
     * ipAddress through dns2 are all free-text strings, and no address format is checked here.
     */
    private String ipAddress;

    private String subNetMask;

    private String gateWay;

    private String dns1;

    private String dns2;

    public String getWanName() {
        return wanName;
    }

    public void setWanName(String wanName) {
        this.wanName = wanName;
    }

    /**
     * @return the connection type's name (e.g. "PPPoE_Routed"), or null when none is set
     */
    public String getGatewayConnectionType() {
        // Under JavaBeans naming, this getter and setConnectionType describe two different
        // properties: gatewayConnectionType, which is read-only, and connectionType, which is
        // write-only.
        return connectionType == null ? null : connectionType.name();
    }

    public void setConnectionType(GatewayConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * @return the addressing type's name (e.g. "DHCP"), or null when none is set
     */
    public String getGatewayAddressingType() {
        // Example: with addressingType set to Static this returns "Static"; after
        // setAddressingType(null) it returns null.
        return addressingType == null ? null : addressingType.name();
    }

    public void setAddressingType(GatewayAddressingType addressingType) {
        this.addressingType = addressingType;
    }

    public String getPppoeUsername() {
        return pppoeUsername;
    }

    public void setPppoeUsername(String pppoeUsername) {
        this.pppoeUsername = pppoeUsername;
    }

    public String getPppoePassword() {
        return pppoePassword;
    }

    public void setPppoePassword(String pppoePassword) {
        this.pppoePassword = pppoePassword;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubNetMask() {
        return subNetMask;
    }

    public void setSubNetMask(String subNetMask) {
        this.subNetMask = subNetMask;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }
}
