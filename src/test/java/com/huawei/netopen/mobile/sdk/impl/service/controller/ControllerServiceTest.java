/*
 * Each test runs IControllerService calls through Stub.await, which returns whatever the callback
 * got, a result or an ActionException. Most tests follow a write with a read to show that the
 * write changed the server state. Some check what was stored by reading the stub server's state
 * directly through stub.state(), such as an added SSID's password or a WAN interface's fields.
 * Errors follow one pattern: an empty or missing required value gives -5, and a gateway, AP or
 * item the server does not know gives -1.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.Stub.await;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.BaseResult;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AddWlanSsidResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApLanPortInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ApUplinkInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GatewayConnectionType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GetGuestWifiInfoParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.GuestWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwGlobalAPSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwGlobalSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwSpeedLimit;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.HwSpeedLimitPolicy;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanDeviceLevel;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.LanPONPhysicalInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioOptimizeResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.RadioWifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ScenarioConfig;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ScenarioType;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetApSpeedLimitParam;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SetGuestWifiInfoResult;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.SteeringSensitivity;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WanInterfaceInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiDevice;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WifiInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.WlanRadioInfo;

import com.alibaba.fastjson.JSONArray;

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

import stub.StubServer;
import testsupport.Stub;

/**
 * The controller service against the stand-in: the generic path, each command family the guest
 * Wi-Fi screen uses, then each group of the other IControllerService calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerServiceTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private final IControllerService service = HwNetopenMobileSDK.getService(IControllerService.class);

    /**
     * The AP used for the AP-scoped calls; the uplink query shows it connected to GATEWAY over
     * LAN.
     */
    private static final String AP = "00:E0:FC:AA:00:01";

    /**
     * Kept so tests can inspect the server state after a call.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = Stub.start();
    }

    @Test
    public void genericPathSendsEachCommandAndDeliversTheReplyOrTheError() {
        HwSpeedLimit limit = new HwSpeedLimit();
        limit.setDownRate(2048);
        // The limit is applied to stations m1 and m2, then m1's limit is removed, leaving only m2
        // at 2048.
        await(cb -> service.setStaSpeedLimit(GATEWAY, limit, Arrays.asList("m1", "m2"), cb));
        await(cb -> service.deleteStaSpeedLimit(GATEWAY, Collections.singletonList("m1"), cb));
        // A null filter asks for the limits of every station.
        List<HwSpeedLimit> limits = await(cb -> service.queryStaSpeedLimit(GATEWAY, null, cb));
        assertEquals(1, limits.size());
        assertEquals("m2", limits.get(0).getMac());
        assertEquals(2048, limits.get(0).getDownRate());

        // An empty gateway id fails with -5 before any gateway lookup.
        ActionException empty = await(cb -> service.queryStaSpeedLimit("", null, cb));
        assertEquals("-5", empty.getErrorCode());
        // A gateway the server does not know fails with -1.
        ActionException unknown = await(cb -> service.getGuestSsidIndex("00:00:00:00:00:00", cb));
        assertEquals("-1", unknown.getErrorCode());
    }

    @Test
    public void guestWifiSetChangesWhatALaterGetReturns() throws Exception {
        // getGuestSsidIndex returns an org.json JSONObject, which is why that import sits beside
        // the fastjson types used for the server state.
        JSONObject indexes = await(cb -> service.getGuestSsidIndex(GATEWAY, cb));
        assertEquals(2, indexes.getInt("GuestIndex2G"));
        assertEquals(6, indexes.getInt("GuestIndex5G"));

        GuestWifiInfo info = new GuestWifiInfo();
        info.setSsidIndex(6);
        info.setRadioType(RadioType.G5);
        info.setEnabled(true);
        info.setSsid("Guest_WiFi_5G");
        // A duration of 60 comes back as a countdown of at most 60 × 60 = 3600 s. The assertion
        // below accepts anything above 3500 to allow for time passing between the set and the get.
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

        // Renaming the guest SSID to Home_5G is refused: the result reports failure rather than
        // the callback getting an exception.
        info.setSsid("Home_5G");
        SetGuestWifiInfoResult clash = await(cb -> service.setGuestWifiInfo(GATEWAY, info, cb));
        assertFalse(clash.isSuccess());
        // The get without parameters returns the guest SSID at index 2, the 2.4 GHz index reported
        // above.
        GuestWifiInfo single = await(cb -> service.getGuestWifiInfo(GATEWAY, cb));
        assertEquals(2, single.getSsidIndex());
        assertEquals("", single.getPassword());
    }

    @Test
    public void devicesFeaturesAndApWifiInfoComeFromTheGatewayState() {
        Map<String, String> features = await(cb -> service.getDeviceFeature(GATEWAY, cb));
        // Features come back as a string map, so true is compared as text.
        assertEquals("true", features.get("SUPPORT_GUEST_SSID_INDEX"));

        List<WifiDevice> wifiDevices = await(cb -> service.queryWifiDeviceList(GATEWAY, cb));
        // Exactly two of the gateway's Wi-Fi devices are on Guest_WiFi.
        assertEquals(2, wifiDevices.stream().filter(device -> "Guest_WiFi".equals(device.getSsid())).count());

        List<LanDevice> lanDevices = await(cb -> service.getLanDeviceList(GATEWAY, cb));
        LanDevice onGuest5g = lanDevices.get(lanDevices.size() - 1);
        // The last LAN device is on SSID6, matching the 5 GHz guest index 6, and is offline.
        assertEquals("SSID6", onGuest5g.getConnectInterface());
        assertFalse(onGuest5g.isOnline());

        Map<RadioType, RadioWifiInfo> radios = await(cb -> service.getApWifiInfo(GATEWAY, AP, cb));
        // The AP's 2.4 GHz list has Home, then Guest_WiFi; its 5 GHz list has one SSID.
        assertEquals(Arrays.asList("Home", "Guest_WiFi"),
            radios.get(RadioType.G2P4).getWifiInfoList().stream().map(WifiInfo::getSsid).collect(Collectors.toList()));
        assertEquals(1, radios.get(RadioType.G5).getWifiInfoList().size());
    }

    @Test
    public void speedLimitSetsAreWhatLaterQueriesReturn() {
        HwGlobalSpeedLimit global = new HwGlobalSpeedLimit();
        global.setGlobalLimitSwitch(true);
        global.setUpRate(512);
        global.setDownRate(4096);
        await(cb -> service.setGlobalSpeedLimit(GATEWAY, global, cb));
        assertEquals(4096, Stub.<HwGlobalSpeedLimit>await(cb -> service.queryGlobalSpeedLimit(GATEWAY, cb)).getDownRate());
        // The same object sets the AP-wide global limit, so its switch and 512 up rate come back
        // there as well.
        await(cb -> service.setGlobalApSpeedLimit(GATEWAY, global, cb));
        HwGlobalAPSpeedLimit apGlobal = await(cb -> service.queryGlobalApSpeedLimit(GATEWAY, cb));
        assertTrue(apGlobal.isGlobalLimitSwitch());
        assertEquals(512, apGlobal.getUpRate());

        HwSpeedLimitPolicy policy = new HwSpeedLimitPolicy();
        policy.setMacList(Collections.singletonList("3C:28:6D:11:22:33"));
        policy.setUpRate(128);
        // The server assigns the policy id on set; the first stored policy must carry that id, the
        // MAC list and 128.
        String policyId = Stub.<HwSpeedLimitPolicy>await(cb -> service.setSpeedLimitPolicy(GATEWAY, policy, cb)).getPolicyId();
        HwSpeedLimitPolicy stored = Stub.<List<HwSpeedLimitPolicy>>await(cb -> service.querySpeedLimitPolicy(GATEWAY, cb)).get(0);
        assertEquals(policyId, stored.getPolicyId());
        assertEquals(Collections.singletonList("3C:28:6D:11:22:33"), stored.getMacList());
        assertEquals(128, stored.getUpRate());

        SetApSpeedLimitParam apLimit = new SetApSpeedLimitParam();
        apLimit.setApEntityId(AP);
        apLimit.setDownRate(1024);
        assertTrue(Stub.<BaseResult>await(cb -> service.setApSpeedLimit(GATEWAY, apLimit, cb)).isSuccess());
        // A null filter returns every AP's limit, and the first entry is the AP just set.
        ApSpeedLimit read = Stub.<List<ApSpeedLimit>>await(cb -> service.queryApSpeedLimit(GATEWAY, null, cb)).get(0);
        assertEquals(AP, read.getApEntityId());
        assertEquals(1024, read.getDownRate());

        // 3C:28:6D:11:22:33 is not an AP the server knows, so an AP limit for it fails with -1.
        // Deleting the unknown policy 99 and querying an unknown gateway fail with -1 too.
        apLimit.setApEntityId("3C:28:6D:11:22:33");
        assertEquals("-1", Stub.<ActionException>await(cb -> service.setApSpeedLimit(GATEWAY, apLimit, cb)).getErrorCode());
        assertEquals("-1", Stub.<ActionException>await(cb -> service.deleteSpeedLimitPolicy(GATEWAY, "99", cb)).getErrorCode());
        assertEquals("-1", Stub.<ActionException>await(
            cb -> service.queryGlobalSpeedLimit("00:00:00:00:00:00", cb)).getErrorCode());
    }

    @Test
    public void radioOptimiseAndSteeringFollowWhatWasSet() {
        await(cb -> service.setRadioOptimize(GATEWAY, ScenarioType.ENABLE, cb));
        assertEquals(ScenarioType.ENABLE, Stub.<ScenarioConfig>await(cb -> service.queryRadioOptimize(GATEWAY, cb)).getScenarioType());
        // Enabling optimisation turns the result status into optimized, and disabling it below
        // turns the status back to none.
        assertEquals("optimized", Stub.<RadioOptimizeResult>await(cb -> service.queryRadioOptimizeResult(GATEWAY, cb)).getStatus());
        await(cb -> service.setRadioOptimize(GATEWAY, ScenarioType.DISABLE, cb));
        assertEquals("none", Stub.<RadioOptimizeResult>await(cb -> service.queryRadioOptimizeResult(GATEWAY, cb)).getStatus());

        SteeringSensitivity steering = new SteeringSensitivity();
        steering.setEnable(true);
        steering.setSensitivity(3);
        // The enable flag and sensitivity 3 are read back exactly as set.
        await(cb -> service.setSteeringSensitivity(GATEWAY, steering, cb));
        SteeringSensitivity read = await(cb -> service.querySteeringSensitivity(GATEWAY, cb));
        assertTrue(read.isEnable());
        assertEquals(3, read.getSensitivity());
    }

    @Test
    public void addedSsidGetsTheNextFreeIndexAndKeepsItsPassword() {
        // Entry 1 of the radio list is the 5 GHz radio on channel 36.
        WlanRadioInfo radio = Stub.<List<WlanRadioInfo>>await(cb -> service.queryWlanRadioList(GATEWAY, cb)).get(1);
        assertEquals(RadioType.G5, radio.getRadioType());
        assertEquals(36, radio.getChannel());

        WifiInfo wifi = new WifiInfo();
        wifi.setSsid("Office");
        wifi.setPassword("office-pass-1");
        AddWlanSsidResult added = await(cb -> service.addWlanSsid(GATEWAY, wifi, cb));
        // Office gets index 3, the next free SSID index.
        assertEquals(3, added.getSsidIndex());
        // The stored password is read from the last SSID in the server's list for the gateway.
        JSONArray ssids = stub.state().getJSONObject("wlanSsids").getJSONArray(GATEWAY);
        assertEquals("office-pass-1", ssids.getJSONObject(ssids.size() - 1).getString("password"));
        Map<RadioType, RadioWifiInfo> radios = await(cb -> service.getApWifiInfo(GATEWAY, AP, cb));
        // Office appears in the AP's 2.4 GHz list between Home and Guest_WiFi.
        assertEquals(Arrays.asList("Home", "Office", "Guest_WiFi"),
            radios.get(RadioType.G2P4).getWifiInfoList().stream().map(WifiInfo::getSsid).collect(Collectors.toList()));

        // An empty SSID name fails with -5.
        wifi.setSsid("");
        assertEquals("-5", Stub.<ActionException>await(cb -> service.addWlanSsid(GATEWAY, wifi, cb)).getErrorCode());
    }

    @Test
    public void addedWanInterfaceCarriesItsConfigAndNeedsAName() {
        WanInterfaceInfo wan = new WanInterfaceInfo();
        wan.setWanName("2_INTERNET_R_VID_10");
        wan.setConnectionType(GatewayConnectionType.IP_Routed);
        wan.setVlanId(10);
        assertTrue(Stub.<BaseResult>await(cb -> service.addWanInterface(GATEWAY, wan, cb)).isSuccess());
        // The server state uses fastjson's JSONObject, written out in full because org.json's
        // class is the one imported.
        com.alibaba.fastjson.JSONObject stored = stub.state().getJSONObject("controller").getJSONObject(GATEWAY)
            .getJSONArray("wanInterfaces").getJSONObject(0);
        // The connection type is stored as the enum name and the VLAN as a number.
        assertEquals("IP_Routed", stored.getString("connectionType"));
        assertEquals(10, stored.getIntValue("vlanId"));

        // A WAN interface without a name fails with -5.
        wan.setWanName(null);
        assertEquals("-5", Stub.<ActionException>await(cb -> service.addWanInterface(GATEWAY, wan, cb)).getErrorCode());
    }

    @Test
    public void apPortsUplinksLevelsAndPonPowerComeFromTheGateway() {
        // The AP reports two LAN ports at 1000M.
        ApLanPortInfo ports = await(cb -> service.queryApLanPortInfo(GATEWAY, AP, cb));
        assertEquals(2, ports.getPortCount());
        assertEquals("1000M", ports.getRate());
        // The first uplink entry is the AP, reaching GATEWAY over LAN.
        ApUplinkInfo uplink = Stub.<List<ApUplinkInfo>>await(cb -> service.queryApUplinkInfo(GATEWAY, null, cb)).get(0);
        assertEquals(AP, uplink.getMac());
        assertEquals("LAN", uplink.getUplinkType());
        assertEquals(GATEWAY, uplink.getUpMac());

        // Level 3 holds exactly one device, A4:50:46:11:22:05.
        List<LanDeviceLevel> behindAp = await(cb -> service.queryLanDeviceLevel(GATEWAY, "3", cb));
        assertEquals(1, behindAp.size());
        assertEquals("A4:50:46:11:22:05", behindAp.get(0).getMac());
        // PON port 2 reports its receive power as the string -19.0.
        List<LanPONPhysicalInfo> pon = await(cb -> service.queryLanPONPhysicalInfo(GATEWAY, Collections.singletonList(2), cb));
        assertEquals(2, pon.get(0).getPortId());
        assertEquals("-19.0", pon.get(0).getRxPower());

        // Asking for port info on a MAC that is not a known AP fails with -1.
        assertEquals("-1", Stub.<ActionException>await(
            cb -> service.queryApLanPortInfo(GATEWAY, "3C:28:6D:11:22:33", cb)).getErrorCode());
    }
}
