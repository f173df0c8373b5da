/*
 * Builds a WifiInfo from sparse gateway JSON, sends it through a Parcel, and checks that the copy
 * carries the parsed values and the defaults for missing keys.
 */
package com.huawei.netopen.homenetwork.ont.wifisetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WifiInfoTest {
    @Test
    public void builtFromGatewayJsonWithDefaultsAndKeptAcrossAParcel() throws Exception {
        // The JSON has no password, encryption, width or standard keys, and its index "x" is not a
        // number; the copy shows these as "", the listed defaults and index 0.
        WifiInfo info = new WifiInfo(new JSONObject("{\"Switch\":\"on\",\"SSIDName\":\"Home\",\"SSIDIndex\":\"x\","
            + "\"SSIDAdvertisementEnabled\":\"true\",\"CurrentChannel\":\"36\"}"));

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading, or the CREATOR would read past the
        // written data.
        parcel.setDataPosition(0);
        WifiInfo copy = WifiInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertTrue(copy.isEnabled());
        assertEquals("Home", copy.getSsidName());
        assertEquals("", copy.getPassword());
        assertEquals(0, copy.getIndex());
        assertEquals("36", copy.getChannel());
        assertEquals("MIXED-WPAPSK2", copy.getEncryptionMode());
        assertTrue(copy.isAutoChannel());
        assertTrue(copy.isAdvertisementEnabled());
        assertEquals("Auto20M40M80M", copy.getFrequencyWidth());
        assertEquals("11ac", copy.getStandard());
        // Switch "Off" yields a disabled entry.
        assertFalse(new WifiInfo(new JSONObject("{\"Switch\":\"Off\"}")).isEnabled());
    }
}
