package com.huawei.netopen.mobile.sdk.impl.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.controller.IAppManageControllerService;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageEnableStatus;
import com.huawei.netopen.mobile.sdk.service.controller.pojo.AppManageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class AppManageControllerServiceTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private final IAppManageControllerService service = HwNetopenMobileSDK.getService(IAppManageControllerService.class);

    @Before
    public void setUp() {
        Stub.start();
    }

    /** Runs one call and returns what reached its callback: the result or the ActionException. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(Consumer<Callback> request) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        request.accept(new Callback<Object>() {
            @Override
            public void handle(Object result) {
                outcome.set(result);
            }

            @Override
            public void exception(ActionException exception) {
                outcome.set(exception);
            }
        });
        Stub.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    private static AppManageInfo entry(String mac) {
        AppManageInfo info = new AppManageInfo();
        info.setMacAddr(mac);
        return info;
    }

    @Test
    public void switchClassesAndEntriesRoundTripThroughTheGateway() {
        assertEquals(AppManageEnableStatus.DISABLE, call(cb -> service.queryAppManageStatus(GATEWAY, cb)));
        call(cb -> service.setAppManageStatus(GATEWAY, AppManageEnableStatus.ENABLE, cb));
        assertEquals(AppManageEnableStatus.ENABLE, call(cb -> service.queryAppManageStatus(GATEWAY, cb)));
        assertEquals(3, ((List<?>) call(cb -> service.queryAppManageClassList(GATEWAY, cb))).size());

        call(cb -> service.addDeviceAppManage(GATEWAY, entry("3C:28:6D:11:22:33"), cb));
        call(cb -> service.modifyDeviceAppManage(GATEWAY, entry("3C:28:6D:11:22:33"), cb));
        call(cb -> service.deleteDeviceAppManage(GATEWAY, "A4:5E:60:44:55:66", cb));
        List<?> entries = (List<?>) call(cb -> service.queryAppManageList(GATEWAY, cb));
        assertEquals(1, entries.size());
        assertEquals("3C:28:6D:11:22:33", ((AppManageInfo) entries.get(0)).getMacAddr());
    }

    @Test
    public void emptyGatewayIdGivesMinusFiveAndAnUnknownEntryTheGatewaysError() {
        assertEquals("-5", ((ActionException) call(cb -> service.queryAppManageList("", cb))).getErrorCode());
        Object outcome = call(cb -> service.modifyDeviceAppManage(GATEWAY, entry("00:00:00:00:00:01"), cb));
        assertTrue(outcome instanceof ActionException);
        assertEquals("-1", ((ActionException) outcome).getErrorCode());
    }
}
