/*
 * Holds a name and an area code as two immutable strings and carries them through a Parcel.
 */
package com.huawei.netopen.homenetwork.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country or region with its phone area code (e.g. "+962").
 */
public class AreaEntity implements Parcelable {
    public static final Creator<AreaEntity> CREATOR = new Creator<AreaEntity>() {
        @Override
        public AreaEntity createFromParcel(Parcel in) {
            // Reads the strings in the order writeToParcel writes them, name then areaCode;
            // changing either order alone would swap the two fields.
            return new AreaEntity(in.readString(), in.readString());
        }

        @Override
        public AreaEntity[] newArray(int size) {
            return new AreaEntity[size];
        }
    };

    private final String name;

    private final String areaCode;

    public AreaEntity(String name, String areaCode) {
        this.name = name;
        this.areaCode = areaCode;
    }

    public String getName() {
        return name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(areaCode);
    }
}
