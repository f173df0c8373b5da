/*
 * Validates address text with an IPv4 regex and a hand-written IPv6 check that splits at a single
 * "::" and counts hex groups.
 */
package com.huawei.netopen.homenetwork.common.utils;

import java.util.regex.Pattern;

/**
 * Checks of IP address text.
 */
public final class IpUtils {
    private static final Pattern IPV4 =
        Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private static final Pattern IPV6_GROUP = Pattern.compile("[0-9a-fA-F]{1,4}");

    private IpUtils() {
    }

    public static boolean isIpv4(String text) {
        return text != null && IPV4.matcher(text).matches();
    }

    /**
     * Eight groups of one to four hex digits, or fewer with one "::" standing for the rest.
     */
    public static boolean isIpv6(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        int gap = text.indexOf("::");
        // A second "::" is refused, and so is ":::", since its two occurrences start at different
        // indexes.
        if (gap != text.lastIndexOf("::")) {
            return false;
        }
        String[] parts = gap < 0 ? new String[] {text} : new String[] {text.substring(0, gap), text.substring(gap + 2)};
        int groups = 0;
        for (String part : parts) {
            if (part.isEmpty()) {
                continue;
            }
            for (String group : part.split(":", -1)) {
                if (!IPV6_GROUP.matcher(group).matches()) {
                    return false;
                }
                groups++;
            }
        }
        // Without "::" exactly eight groups are needed, with it fewer than eight: "::1" has one
        // group and "::" none, and both pass; a dotted IPv4 tail fails the hex group check.
        return gap < 0 ? groups == 8 : groups < 8;
    }
}
