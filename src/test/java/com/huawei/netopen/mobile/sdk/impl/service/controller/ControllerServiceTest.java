package com.huawei.netopen.mobile.sdk.impl.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Stub.await;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GetGuestWifiInfoParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GuestWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetGuestWifiInfoResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import testsupport.Stub;

/**
 * The controller service against the stand-in: the generic path, then each command family the
 * guest Wi-Fi screen uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerServiceTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private final IControllerService service = HwNetopenMobileSDK.getService(IControllerService.class);

    @Before
    public void setUp() {
        Stub.start();
    }

    @Test
    public void genericPathSendsEachCommandAndDeliversTheReplyOrTheError() {
        await(cb -> service.setStaSpeedLimit(GATEWAY, new HwSpeedLimit(), Arrays.asList("m1", "m2"), cb));
        await(cb -> service.deleteStaSpeedLimit(GATEWAY, Collections.singletonList("m1"), cb));
        List<HwSpeedLimit> limits = await(cb -> service.queryStaSpeedLimit(GATEWAY, null, cb));
        assertEquals(1, limits.size());

        ActionException empty = await(cb -> service.queryStaSpeedLimit("", null, cb));
        assertEquals("-5", empty.getErrorCode());
        ActionException unknown = await(cb -> service.getGuestSsidIndex("00:00:00:00:00:00", cb));
        assertEquals("-1", unknown.getErrorCode());
    }

    @Test
    public void guestWifiSetChangesWhatALaterGetReturns() throws Exception {
        JSONObject indexes = await(cb -> service.getGuestSsidIndex(GATEWAY, cb));
        assertEquals(2, indexes.getInt("GuestIndex2G"));
        assertEquals(6, indexes.getInt("GuestIndex5G"));

        GuestWifiInfo info = new GuestWifiInfo();
        info.setSsidIndex(6);
        info.setRadioType(RadioType.G5);
        info.setEnabled(true);
        info.setSsid("Guest_WiFi_5G");
        info.setDuration(60);
        SetGuestWifiInfoResult result = await(cb -> service.setGuestWifiInfo(GATEWAY, info, cb));
        assertTrue(result.isSuccess());
        GetGuestWifiInfoParam param = new GetGuestWifiInfoParam();
        param.setSsidIndex(6);
        GuestWifiInfo read = await(cb -> service.getGuestWifiInfo(GATEWAY, param, cb));
        assertTrue(read.isEnabled());
        assertEquals("Guest_WiFi_5G", read.getSsid());
        assertEquals(60, read.getDuration());
        assertTrue(read.getRemainSec() > 3500 && read.getRemainSec() <= 3600);

        info.setSsid("Home_5G");
        SetGuestWifiInfoResult clash = await(cb -> service.setGuestWifiInfo(GATEWAY, info, cb));
        assertFalse(clash.isSuccess());
        GuestWifiInfo single = await(cb -> service.getGuestWifiInfo(GATEWAY, cb));
        assertEquals(2, single.getSsidIndex());
        assertEquals("", single.getPassword());
    }

    @Test
    public void devicesFeaturesAndApWifiInfoComeFromTheGatewayState() {
        Map<String, String> features = await(cb -> service.getDeviceFeature(GATEWAY, cb));
        assertEquals("true", features.get("SUPPORT_GUEST_SSID_INDEX"));

        List<WifiDevice> wifiDevices = await(cb -> service.queryWifiDeviceList(GATEWAY, cb));
        assertEquals(2, wifiDevices.stream().filter(device -> "Guest_WiFi".equals(device.getSsid())).count());

        List<LanDevice> lanDevices = await(cb -> service.getLanDeviceList(GATEWAY, cb));
        LanDevice onGuest5g = lanDevices.get(lanDevices.size() - 1);
        assertEquals("SSID6", onGuest5g.getConnectInterface());
        assertFalse(onGuest5g.isOnline());

        Map<RadioType, RadioWifiInfo> radios = await(cb -> service.getApWifiInfo(GATEWAY, "00:E0:FC:AA:00:01", cb));
        assertEquals(Arrays.asList("Home", "Guest_WiFi"),
            radios.get(RadioType.G2P4).getWifiInfoList().stream().map(WifiInfo::getSsid).collect(Collectors.toList()));
        assertEquals(1, radios.get(RadioType.G5).getWifiInfoList().size());
    }
}
