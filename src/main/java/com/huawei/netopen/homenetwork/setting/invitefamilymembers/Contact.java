/*
 * Holds a contact's name, number and area id and writes them to and reads them from a Parcel in
 * that fixed order.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person to invite: the name, the phone number and its area code (null when unknown).
 */
public class Contact implements Parcelable {
    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            // Reads the strings in writeToParcel's order, name, number and areaId; a null areaId
            // comes back as null.
            return new Contact(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    private final String name;

    private final String number;

    private final String areaId;

    public Contact(String name, String number, String areaId) {
        this.name = name;
        this.number = number;
        this.areaId = areaId;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the same number as getNumber.
     */
    public String getPhoneNumber() {
        return number;
    }

    public String getAreaId() {
        return areaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(number);
        dest.writeString(areaId);
    }
}
