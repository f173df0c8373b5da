/*
 * Lists the endpoint pairs a test can run between, each holding a string of the same text, and
 * looks constants up by that string or by their place in declaration order.
 */
package com.huawei.netopen.mobile.sdk.service.segment.pojo;

/**
 * 测试区域
 *
 */
public enum TestRange {

    STA_AP("STA_AP"),
    STA_GATEWAY("STA_GATEWAY"),
    STA_SERVER("STA_SERVER"),
    AP_AP("AP_AP"),
    AP_GATEWAY("AP_GATEWAY"),
    AP_SERVER("AP_SERVER"),
    GATEWAY_SERVER("GATEWAY_SERVER"),
    GATEWAY_AEC("GATEWAY_AEC");

    private String value;

    private TestRange(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * The match ignores case, so "sta_ap" yields STA_AP; null or no match yields null.
     */
    public final static TestRange createTestRange(String testRange) {
        for (TestRange status : values()) {
            if (status.getValue().equalsIgnoreCase(testRange)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Position follows declaration order, e.g. 6 gives GATEWAY_SERVER; 8 or more gives null.
     */
    public final static TestRange createTestRangeByindex(int testRangeIndex) {
        final TestRange[] range = values();
        return (testRangeIndex < range.length) ? range[testRangeIndex] : null;
    }
}
