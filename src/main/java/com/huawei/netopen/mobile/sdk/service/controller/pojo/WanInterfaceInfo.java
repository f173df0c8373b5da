/*
 * Describes a new WAN connection for the gateway: the name it is known by, its connection type and
 * its VLAN ID.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/** 新的WAN连接配置信息 */
public class WanInterfaceInfo {
    /**
     * Stored as given, with no check for empty or duplicate names.
     */
    private String wanName;

    /**
     * Null until set, because no default type is assigned.
     */
    private GatewayConnectionType connectionType;

    /**
     * A primitive int, so an unset VLAN ID reads as 0 rather than null; no range is checked here.
     */
    private int vlanId;

    /**
     * 获取WAN连接名称
     * 
     * @return wanName WAN连接名称
     */
    public String getWanName() {
        return wanName;
    }

    /**
     * 设置WAN连接名称
     * 
     * @param wanName WAN连接名称
     */
    public void setWanName(String wanName) {
        this.wanName = wanName;
    }

    /**
     * 获取连接类型
     * 
     * @return connectionType 连接类型
     */
    public GatewayConnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * 设置连接类型
     * 
     * @param connectionType 连接类型
     */
    public void setConnectionType(GatewayConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * 获取VLAN ID
     * 
     * @return vlanId VLAN ID
     */
    public int getVlanId() {
        return vlanId;
    }

    /**
     * 设置VLAN ID
     * 
     * @param vlanId VLAN ID
     */
    public void setVlanId(int vlanId) {
        this.vlanId = vlanId;
    }
}
