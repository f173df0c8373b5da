/*
 * An immutable record of four long values for one hour. They are set once in the constructor, read
 * through plain getters, and never converted.
 */
package com.huawei.netopen.homenetwork.dataservice.bo;

/**
 * One hour's traffic of a terminal, parsed from a TerminalNetEQ sample.
 */
public class STATrafficHourDetail {
    private final long onlineTime;

    private final long timePoint;

    private final long sBytes;

    private final long rBytes;

    /**
     * The values are stored exactly as given, with no range checks.
     */
    public STATrafficHourDetail(long onlineTime, long timePoint, long sBytes, long rBytes) {
        this.onlineTime = onlineTime;
        this.timePoint = timePoint;
        this.sBytes = sBytes;
        this.rBytes = rBytes;
    }

    public long getOnlineTime() {
        return onlineTime;
    }

    public long getTimePoint() {
        return timePoint;
    }

    public long getsBytes() {
        return sBytes;
    }

    public long getrBytes() {
        return rBytes;
    }
}
