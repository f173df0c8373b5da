/*
 * Checks AreaUtil's country, region, phone-number and server-type helpers, and its country
 * detection from the telephony service. Several helpers read the "area_id" and "SERVERIP" keys
 * from BaseSharedPreferences instead of taking them as arguments, so the tests write those keys
 * before calling. The CDMA test fakes the phone type and a system property through Robolectric
 * shadows.
 */
package com.huawei.netopen.homenetwork.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.netopen.common.util.BaseSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class AreaUtilTest {
    @Test
    public void namesTheCountryAndTheRegionOfTheStoredServer() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertEquals("United Arab Emirates", AreaUtil.getCountryName(activity, "SA"));
        // A code with no match gives an empty string, not null.
        assertEquals("", AreaUtil.getCountryName(activity, "XX"));
        // Before any area or server is stored, the region reads as "Unknown".
        assertEquals("Unknown", AreaUtil.getRegionName(activity));
        BaseSharedPreferences.setString("area_id", "+962");
        BaseSharedPreferences.setString("SERVERIP", "lab.cloud-gateway.example");
        // Once an area code and a server are stored, the region name comes from those stored
        // settings.
        assertEquals("Jordan", AreaUtil.getRegionName(activity));
    }

    @Test
    public void splitsNormalizesAndJoinsPhoneNumbers() {
        // The stored area code is the default that normalizePhoneNumber puts in front of a number
        // written without one, as the local-number case below shows.
        BaseSharedPreferences.setString("area_id", "+962");
        assertArrayEquals(new String[] {"+971", "501234567"}, AreaUtil.splitAreaAndNumber("+971501234567"));
        // Spaces are dropped before splitting, so "+962 79 123 4567" gives the code "+962" and the
        // nine digits after it.
        assertArrayEquals(new String[] {"+962", "791234567"}, AreaUtil.splitAreaAndNumber("+962 79 123 4567"));
        // A number with no leading "+" keeps its leading zero and loses its spaces, and the stored
        // "+962" is put in front with one space: "079 123 4567" becomes "+962 0791234567".
        assertEquals("+962 0791234567", AreaUtil.normalizePhoneNumber("079 123 4567"));
        assertEquals("+41 791234567", AreaUtil.joinAreaAndNumber("+41", "791234567"));
        assertTrue(AreaUtil.isValidPhoneNumber("+962791234567"));
        // Only the form with a "+" code passes; the local form with a leading zero does not.
        assertFalse(AreaUtil.isValidPhoneNumber("0791234567"));
        assertEquals("Jordan", AreaUtil.getCountryByAreaId("+962"));
        // "+9" is only a prefix of real codes and matches none of them, so the country is empty.
        assertEquals("", AreaUtil.getCountryByAreaId("+9"));
    }

    @Test
    public void serverTypeComesFromTheConfiguredAreaServers() {
        // getServerType reads the stored server on every call, so rewriting the key between
        // asserts moves the result through "0", "1" and "2".
        BaseSharedPreferences.setString("SERVERIP", "cn.cloud-gateway.example");
        assertEquals("0", AreaUtil.getServerType());
        BaseSharedPreferences.setString("SERVERIP", "lab.cloud-gateway.example");
        assertEquals("1", AreaUtil.getServerType());
        BaseSharedPreferences.setString("SERVERIP", "sd.cloud-gateway.example");
        assertEquals("2", AreaUtil.getServerType());
        // The type "2" server counts as a regional operator server but not as the China server.
        assertTrue(AreaUtil.isChinaOrRegionalOperatorServer());
        assertFalse(AreaUtil.isChinaServer());
    }

    @Test
    @Config(qualifiers = "fr")
    public void cdmaOperatorCodeGivesTheCountry() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        // The first three digits of the home operator code, 630, are the mobile country code. The
        // expected "cd" differs from the "fr" locale set on this test, so only the operator code
        // can produce it.
        ShadowSystemProperties.override("ro.cdma.home.operator.numeric", "63001");
        assertEquals("cd", AreaUtil.detectCountryIso(context));
    }
}
