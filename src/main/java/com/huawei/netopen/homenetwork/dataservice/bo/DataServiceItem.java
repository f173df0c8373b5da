package com.huawei.netopen.homenetwork.dataservice.bo;

/**
 * A data service offered for a LAN device.
 */
public class DataServiceItem {
}
