/*
 * Static helpers that handle null input without throwing.
 */
package com.huawei.netopen.common.util;

import java.util.Locale;

/**
 * String checks shared by the app and the SDK.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isBlank(String text) {
        // Whitespace-only text counts as blank, so " " is blank but not empty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Accounts are the same when equal ignoring case; empty accounts never match.
     */
    public static boolean isSameAccount(String first, String second) {
        // ("Ann", "ANN") gives true; ("", "") and (null, null) give false.
        return !isEmpty(first) && first.equalsIgnoreCase(second);
    }

    /**
     * @return the number, or 0 when the text is no integer
     */
    public static int stringToInt(String text) {
        try {
            // " 42 " gives 42, while "4.2", values beyond the int range and null all give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The canonical MAC: upper case, hex pairs joined with ':' ("a0-b1-..." and "A0B1..." both
     * become "A0:B1:..."). Text that is not a 12-digit MAC is returned unchanged.
     */
    public static String formatMac(String mac) {
        if (mac == null) {
            return null;
        }
        // Colons, hyphens, dots and whitespace are stripped first, so "a0.b1.c2.d3.e4.f5" becomes
        // "A0B1C2D3E4F5".
        String hex = mac.replaceAll("[:\\-.\\s]", "").toUpperCase(Locale.ROOT);
        // Anything but exactly 12 hex digits, such as "A0B1", comes back exactly as passed in, not
        // upper-cased.
        if (!hex.matches("[0-9A-F]{12}")) {
            return mac;
        }
        StringBuilder builder = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            // Puts ':' before every pair except the first, which gives six pairs in 17 characters.
            builder.append(i == 0 ? "" : ":").append(hex, i, i + 2);
        }
        return builder.toString();
    }
}
