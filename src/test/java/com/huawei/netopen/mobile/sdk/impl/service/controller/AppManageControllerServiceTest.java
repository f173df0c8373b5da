/*
 * Tests the app-manage controller service through the SDK against the stub server. Stub.await runs
 * each call and returns whatever its callback received, either a result or an ActionException. The
 * first test chains calls so that each later read checks an earlier write. The second test checks
 * two error codes.
 */
package com.huawei.netopen.mobile.sdk.impl.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageClass;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageEnableStatus;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageInfo;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.ModifyDeviceAppManageResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class AppManageControllerServiceTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    /**
     * JUnit creates the test instance, and so sets this field, before setUp starts the server.
     */
    private final IAppManageControllerService service = HwNetopenMobileSDK.getService(IAppManageControllerService.class);

    @Before
    public void setUp() {
        Stub.start();
    }

    private static AppManageInfo entry(String mac) {
        // Only the MAC is set, because these calls find entries by MAC.
        AppManageInfo info = new AppManageInfo();
        info.setMacAddr(mac);
        return info;
    }

    @Test
    public void switchClassesAndEntriesRoundTripThroughTheGateway() {
        // A fresh server state starts with app management disabled.
        assertEquals(AppManageEnableStatus.DISABLE, Stub.await(cb -> service.queryAppManageStatus(GATEWAY, cb)));
        Stub.await(cb -> service.setAppManageStatus(GATEWAY, AppManageEnableStatus.ENABLE, cb));
        assertEquals(AppManageEnableStatus.ENABLE, Stub.await(cb -> service.queryAppManageStatus(GATEWAY, cb)));
        List<AppManageClass> classes = Stub.await(cb -> service.queryAppManageClassList(GATEWAY, cb));
        // The class names must come back in this order: game, video, social.
        assertEquals(Arrays.asList("game", "video", "social"),
            classes.stream().map(AppManageClass::getClassName).collect(Collectors.toList()));

        Stub.await(cb -> service.addDeviceAppManage(GATEWAY, entry("3C:28:6D:11:22:33"), cb));
        ModifyDeviceAppManageResult modified =
            Stub.await(cb -> service.modifyDeviceAppManage(GATEWAY, entry("3C:28:6D:11:22:33"), cb));
        assertTrue(modified.isSuccess());
        // One add and one delete leave exactly one entry. So the starting list held exactly one
        // entry, the deleted A4:5E:60:44:55:66.
        Stub.await(cb -> service.deleteDeviceAppManage(GATEWAY, "A4:5E:60:44:55:66", cb));
        List<AppManageInfo> entries = Stub.await(cb -> service.queryAppManageList(GATEWAY, cb));
        assertEquals(1, entries.size());
        assertEquals("3C:28:6D:11:22:33", entries.get(0).getMacAddr());
    }

    @Test
    public void emptyGatewayIdGivesMinusFiveAndAnUnknownEntryTheGatewaysError() {
        // An empty gateway id fails with -5. An entry the gateway does not hold fails with -1, and
        // await returns that exception as the outcome.
        assertEquals("-5", Stub.<ActionException>await(cb -> service.queryAppManageList("", cb)).getErrorCode());
        Object outcome = Stub.await(cb -> service.modifyDeviceAppManage(GATEWAY, entry("00:00:00:00:00:01"), cb));
        assertTrue(outcome instanceof ActionException);
        assertEquals("-1", ((ActionException) outcome).getErrorCode());
    }
}
