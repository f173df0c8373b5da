/*
 * Checks that DeviceHardwareTypeUtil maps a hardware-type name to a list index and to a coloured
 * or gray icon, matching names without regard to case.
 */
package com.huawei.netopen.homenetwork.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jordan.umniah.uconnect.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceHardwareTypeUtilTest {
    @Test
    public void hardwareTypeGivesIndexAndIcons() {
        DeviceHardwareTypeUtil util = new DeviceHardwareTypeUtil();
        assertEquals(2, util.getHardwareTypeIndex("mobile phone"));
        assertEquals(0, util.getHardwareTypeIndex("Toaster"));
        assertEquals(R.drawable.blue_phone, util.getHardwareIconRes("Mobile Phone", true));
        assertEquals(R.drawable.phone_gray, util.getHardwareIconRes("Mobile Phone", false));
        // Names it does not know, and the empty name, fall back to index 0 and the unknown-device
        // icons.
        assertEquals(R.drawable.device_unknown, util.getHardwareIconRes("Games Console", true));
        assertEquals(R.drawable.device_unknown_gray, util.getHardwareIconRes("", false));
    }
}
