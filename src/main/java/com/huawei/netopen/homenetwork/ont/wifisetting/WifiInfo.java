/*
 * Holds the settings of one Wi-Fi SSID: switch state, name, password, index, encryption mode,
 * channel, auto-channel and advertisement flags, frequency width and standard. It is built either
 * from a JSON object, with a default for every missing key, or from a Parcel. writeToParcel writes
 * the fields in the exact order the Parcel constructor reads them, so the two must change
 * together.
 */
package com.huawei.netopen.homenetwork.ont.wifisetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.netopen.homenetwork.common.utils.DateUtil;

import org.json.JSONObject;

public class WifiInfo implements Parcelable {
  /**
   * Required by Parcelable; rebuilds instances through the Parcel constructor.
   */
  public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
    @Override
    public WifiInfo createFromParcel(Parcel parcel) {
      return new WifiInfo(parcel);
    }

    @Override
    public WifiInfo[] newArray(int size) {
      return new WifiInfo[size];
    }
  };
  private boolean enabled;
  private boolean autoChannel;
  private boolean advertisementEnabled;
  private String ssidName;
  private String password;
  private String encryptionMode;
  private String channel;
  private String frequencyWidth;
  private String standard;
  private int index;

  public WifiInfo() {
  }

  /**
   * Reads fields in the order writeToParcel writes them: booleans come back from single bytes
   * where any non-zero byte means true, index as an int, the rest as strings.
   */
  protected WifiInfo(Parcel in) {
    enabled = in.readByte() != 0;
    ssidName = in.readString();
    password = in.readString();
    index = in.readInt();
    encryptionMode = in.readString();
    channel = in.readString();
    autoChannel = in.readByte() != 0;
    advertisementEnabled = in.readByte() != 0;
    frequencyWidth = in.readString();
    standard = in.readString();
  }

  /**
   * Missing keys fall back to defaults. Example: {"Switch":"on","SSIDIndex":"2"} gives enabled
   * true, since "On" is matched ignoring case, index from parsing "2", auto channel true from the
   * "TRUE" default and advertisement false from the "FALSE" default.
   */
  public WifiInfo(JSONObject data) {
    this.enabled = "On".equalsIgnoreCase(data.optString("Switch", "Off"));
    this.ssidName = data.optString("SSIDName", "");
    this.password = data.optString("Password", "");
    // The index arrives as a string and is parsed with DateUtil.parseInt, using "0" when the key
    // is absent.
    this.index = DateUtil.parseInt(data.optString("SSIDIndex", "0"));
    this.encryptionMode = data.optString("EncryptionMode", "MIXED-WPAPSK2");
    this.channel = data.optString("CurrentChannel", "0");
    this.autoChannel = "TRUE".equalsIgnoreCase(data.optString("AutoChannelEnable", "TRUE"));
    this.advertisementEnabled = "TRUE".equalsIgnoreCase(data.optString("SSIDAdvertisementEnabled", "FALSE"));
    this.frequencyWidth = data.optString("FrequencyWidth", "Auto20M40M80M");
    this.standard = data.optString("Standard", "11ac");
  }

  public String getChannel() {
    return channel;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setAutoChannel(boolean autoChannel) {
    this.autoChannel = autoChannel;
  }

  public void setEncryptionMode(String encryptionMode) {
    this.encryptionMode = encryptionMode;
  }

  public void setAdvertisementEnabled(boolean advertisementEnabled) {
    this.advertisementEnabled = advertisementEnabled;
  }

  public void setFrequencyWidth(String frequencyWidth) {
    this.frequencyWidth = frequencyWidth;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getEncryptionMode() {
    return encryptionMode;
  }

  public void setSsidName(String ssidName) {
    this.ssidName = ssidName;
  }

  public void setStandard(String standard) {
    this.standard = standard;
  }

  public String getFrequencyWidth() {
    return frequencyWidth;
  }

  public String getPassword() {
    return password;
  }

  public int getIndex() {
    return index;
  }

  public String getSsidName() {
    return ssidName;
  }

  public String getStandard() {
    return standard;
  }

  public boolean isAutoChannel() {
    return autoChannel;
  }

  public boolean isAdvertisementEnabled() {
    return advertisementEnabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  /**
   * Booleans go out as byte 1 or 0; the order must stay in step with the Parcel constructor, or
   * values would be read into the wrong fields.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeByte((byte) (enabled ? 1 : 0));
    parcel.writeString(this.ssidName);
    parcel.writeString(this.password);
    parcel.writeInt(this.index);
    parcel.writeString(this.encryptionMode);
    parcel.writeString(this.channel);
    parcel.writeByte((byte) (autoChannel ? 1 : 0));
    parcel.writeByte((byte) (advertisementEnabled ? 1 : 0));
    parcel.writeString(frequencyWidth);
    parcel.writeString(standard);
  }
}
