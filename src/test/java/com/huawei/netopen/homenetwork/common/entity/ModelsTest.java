/*
 * Checks the data models against input built in the test. It covers week charts that fit JSON
 * records onto fixed day slots, traffic grouped by day, and device signal class, equality and
 * attachment checks. It also covers a nickname fallback, two enum lookups and a regex carried by
 * an annotation. Timestamps are relative to the current clock, so the expected labels follow the
 * day the test runs.
 */
package com.huawei.netopen.homenetwork.common.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.netopen.homenetwork.dataservice.bo.STATrafficDayDetail;
import com.huawei.netopen.homenetwork.dataservice.bo.STATrafficHourDetail;
import com.huawei.netopen.mobile.sdk.service.dpi.pojo.TerminalNetEQ;
import com.huawei.netopen.mobile.sdk.service.segment.pojo.DownLoadTool;
import com.huawei.netopen.mobile.sdk.service.segment.pojo.TestRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.RegexConstraint;
import unnamed.ValidIdentifier;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * Returns epoch milliseconds for the current time of day moved back by the given days, the
     * form the JSON date fields take.
     */
    private static long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }

    /**
     * Gives the MM/dd label used by the week slots, so expected dates can be built for any run
     * day.
     */
    private static String slot(int days) {
        return new SimpleDateFormat("MM/dd", Locale.ENGLISH).format(daysAgo(days));
    }

    @Test
    public void dayAndWeekFlowFillsTheLastSevenDaysFromItsJson() {
        // Entries sit 9, 2 and 0 days ago, and the slots run from seven days ago at index 0. So
        // the 2-day entry lands at index 5, while the 9-day entry and today's flow of 7 find no
        // slot.
        DayAndWeekFlow flow = DayAndWeekFlow.fromJson("{\"weekList\":[{\"date\":\"" + daysAgo(9) + "\",\"flow\":9},"
            + "{\"date\":\"" + daysAgo(2) + "\",\"flow\":5,\"label\":\"5\",\"value\":\"5 MB\"},"
            + "{\"date\":\"" + daysAgo(0) + "\",\"flow\":7}]}");
        List<DayAndWeekFlow.WeekBean> week = flow.getWeekList();
        assertEquals(7, week.size());
        assertEquals(slot(7), week.get(0).getDate());
        assertEquals(slot(2), week.get(5).getDate());
        assertEquals(5.0, week.get(5).getFlow(), 0);
        assertEquals("5 MB", week.get(5).getValue());
        // The last slot has no entry and keeps a flow of 0 rather than picking up today's 7.
        assertEquals(0.0, week.get(6).getFlow(), 0);
    }

    @Test
    public void speedAlignsTheWeekAndKeepsItsZeroDefaults() {
        Speed speed = Speed.parse("{\"weekList\":[{\"date\":\"" + daysAgo(1) + "\",\"rxMax\":\"80\",\"rxTotal\":\"900\"}]}");
        // The aligned list places yesterday's record at index 6 with its string values intact.
        Speed.WeekBean aligned = speed.getWeekListAligned().get(6);
        assertEquals("80", aligned.getRxMax());
        assertEquals("900", aligned.getRxTotal());
        // The raw list still has seven entries and reports "0" for fields the JSON never gave; an
        // empty weekList parses to a null list, not an empty one.
        assertEquals("0", speed.getWeekList().get(6).getRxTotal());
        assertEquals("0", speed.getWeekList().get(0).getRxMin());
        assertNull(Speed.parse("{\"weekList\":[]}").getWeekList());
    }

    private static TerminalNetEQ sample(long timePoint, String sBytes) {
        TerminalNetEQ sample = new TerminalNetEQ();
        sample.setTimePoint(String.valueOf(timePoint));
        sample.setsBytes(sBytes);
        // The empty receive count is expected to read as 0 in the hour detail.
        sample.setrBytes("");
        return sample;
    }

    @Test
    public void trafficIsGroupedByDayNewestFirst() {
        long hour = 3600_000L;
        long today = daysAgo(0);
        long yesterday = daysAgo(1);
        STATrafficDayDetail detail = new STATrafficDayDetail(Arrays.asList(
            sample(yesterday, "1"), sample(today, "2"), sample(yesterday + hour, "3")));
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(yesterday);
        // Samples arrive out of order, and days come back as yyyy-MM-dd strings, newest first.
        assertEquals(Arrays.asList(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(today), day),
            detail.getSortedDays());
        List<STATrafficHourDetail> hours = detail.getHourDetails(day);
        // Hours within a day are also newest first: the later sample, with 3 sent bytes, comes
        // before yesterday's first one.
        assertEquals(yesterday + hour, hours.get(0).getTimePoint());
        assertEquals(3, hours.get(0).getsBytes());
        assertEquals(0, hours.get(0).getrBytes());
        assertEquals(yesterday, hours.get(1).getTimePoint());
    }

    @Test
    public void deviceSignalClassEqualityAndTopology() {
        DeviceInfo device = new DeviceInfo();
        // A weaker power gives a higher class: -80 reads 2, -70 reads 1, and 0 reads 0.
        device.setPowerLevel(-80);
        assertEquals(2, device.getWifiSignalType());
        device.setPowerLevel(-70);
        assertEquals(1, device.getWifiSignalType());
        device.setPowerLevel(0);
        assertEquals(0, device.getWifiSignalType());
        assertEquals(0, device.getDevImgType());

        DeviceInfo other = new DeviceInfo();
        device.setAttachedDeviceMac("AA:BB");
        other.setAttachedDeviceMac("AA:BB");
        // Equality follows the attached MAC compared case-sensitively; once both MACs are empty,
        // the serial numbers decide.
        assertEquals(device, other);
        other.setAttachedDeviceMac("aa:bb");
        assertNotEquals(device, other);
        device.setAttachedDeviceMac("");
        other.setAttachedDeviceMac("");
        device.setSn("SN1");
        other.setSn("SN1");
        assertEquals(device, other);

        device.setApMac("AP:01");
        // The AP check ignores case, unlike equality, and setting only an AP MAC leaves
        // isOntMountDev false.
        assertTrue(device.isApMountDev("ap:01"));
        assertFalse(device.isOntMountDev());
        device.setParentSn("SN0");
        assertTrue(device.isMountDev("SN0"));
        assertFalse(device.isDongleMountDev(""));
    }

    @Test
    public void familyItemNicknameFallsBackToTheName() {
        assertEquals("AA:BB", new FamilyItem("AA:BB", "", "F1", true).getNickname());
        assertEquals("Home", new FamilyItem("AA:BB", "Home", "F1", true).getNickname());
    }

    @Test
    public void sdkLookups() {
        // Lookups return null on a miss: "ping" and index 7 match no download tool, and index 8
        // matches no test range. The lower-case "ap_server" still maps to AP_SERVER.
        assertEquals(DownLoadTool.IPERF, DownLoadTool.createDownLoadTool("Iperf"));
        assertNull(DownLoadTool.createDownLoadTool("ping"));
        assertEquals(DownLoadTool.PRBS_ACC, DownLoadTool.createDownLoadToolByindex(6));
        assertNull(DownLoadTool.createDownLoadToolByindex(7));
        assertEquals(TestRange.AP_SERVER, TestRange.createTestRange("ap_server"));
        assertNull(TestRange.createTestRangeByindex(8));
    }

    @Test
    public void validIdentifierCarriesItsRegex() {
        // The regex is read from the annotation at run time, so RegexConstraint must have runtime
        // retention. The regex accepts a leading underscore and rejects a leading digit.
        String regex = ValidIdentifier.class.getAnnotation(RegexConstraint.class).value();
        assertTrue("_a1".matches(regex));
        assertFalse("1a".matches(regex));
    }
}
