/*
 * Maps each download tool constant to the string it is known by, and looks constants up by that
 * string or by their place in declaration order.
 */
package com.huawei.netopen.mobile.sdk.service.segment.pojo;

/**
 * 下载工具类型
 *
 */
public enum DownLoadTool {

    IPERF("IPERF"),
    PKTGEN("pktgen"),
    HTTP("HTTP"),
    SPEEDT("speedt"),
    FTP("FTP"),
    IPERF_CLIENT("iperf_client"),
    PRBS_ACC("prbs_acc");

    private String value;

    private DownLoadTool(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * The match ignores case, so "iperf" yields IPERF; a null or unmatched string yields null.
     */
    public final static DownLoadTool createDownLoadTool(String downLoadTool) {
        for (DownLoadTool status : values()) {
            if (status.getValue().equalsIgnoreCase(downLoadTool)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Position follows declaration order, e.g. 2 gives HTTP; 7 or more gives null.
     */
    public final static DownLoadTool createDownLoadToolByindex(int downLoadToolIndex) {
        final DownLoadTool[] load = values();
        return (downLoadToolIndex < load.length) ? load[downLoadToolIndex] : null;
    }
}
