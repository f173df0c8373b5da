/*
 * Describes one Wi-Fi network and lets Android move it through a Parcel: writeToParcel writes
 * ssid, password and ssidIndex in that order, and the Parcel constructor reads them back in the
 * same order, so the two must change together.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One Wi-Fi network (SSID, its key and its SSID index on a radio), passed between screens as a Parcelable.
 */
public class WifiInfo implements Parcelable {
    /**
     * Android rebuilds instances through this field, so it must stay a public static field named
     * CREATOR; newArray only allocates an empty array of the requested size.
     */
    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel in) {
            return new WifiInfo(in);
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };

    private String ssid;

    private String password;

    private int ssidIndex;

    public WifiInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on only one side
     * shifts every later read, for example reading the password into ssid.
     */
    protected WifiInfo(Parcel in) {
        ssid = in.readString();
        password = in.readString();
        ssidIndex = in.readInt();
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSsidIndex() {
        return ssidIndex;
    }

    public void setSsidIndex(int ssidIndex) {
        this.ssidIndex = ssidIndex;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(password);
        dest.writeInt(ssidIndex);
    }
}
