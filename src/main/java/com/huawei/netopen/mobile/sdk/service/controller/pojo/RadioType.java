/*
 * Maps the two Wi-Fi bands to the text the gateway uses for them, and parses that text back into a
 * band.
 */
package com.huawei.netopen.mobile.sdk.service.controller.pojo;

/**
 * A Wi-Fi band, with the value the gateway reports for it.
 */
public enum RadioType {
    G2P4("2.4G"),
    G5("5G");

    private final String value;

    RadioType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * @return the band whose value (or name) is value, ignoring case; null for any other text
     */
    public static RadioType createRadioType(String value) {
        // Either the gateway text or the constant name matches, so "5g", "5G" and "g5" all give
        // G5; a null value matches neither, because equalsIgnoreCase returns false for null.
        for (RadioType type : values()) {
            if (type.value.equalsIgnoreCase(value) || type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
