/*
 * Holds one traffic sample of a LAN device as four strings, stored exactly as received, with no
 * parsing or checking.
 */
package com.huawei.netopen.mobile.sdk.service.dpi.pojo;

/**
 * One traffic sample of a terminal (LAN device) from the gateway's DPI statistics. All values are
 * numbers in text: timePoint in epoch milliseconds, onlineTime, and the bytes sent and received.
 */
public class TerminalNetEQ {
    private String timePoint;

    private String onlineTime;

    /**
     * Callers that sum or compare the byte counts must parse them first, because string order is
     * not numeric order: "9" sorts after "10".
     */
    private String sBytes;

    private String rBytes;

    /**
     * Null until set, like every field here.
     */
    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getsBytes() {
        return sBytes;
    }

    public void setsBytes(String sBytes) {
        this.sBytes = sBytes;
    }

    public String getrBytes() {
        return rBytes;
    }

    public void setrBytes(String rBytes) {
        this.rBytes = rBytes;
    }
}
