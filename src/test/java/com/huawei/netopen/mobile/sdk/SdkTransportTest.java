/*
 * Checks that an SDK call served by the stub server delivers its reply to the callback on the main
 * thread.
 */
package com.huawei.netopen.mobile.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.huawei.netopen.mobile.sdk.service.system.ISystemService;
import com.huawei.netopen.mobile.sdk.service.system.pojo.GetCloudFeatureParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class SdkTransportTest {
    /**
     * Holds the map on success or the ActionException on failure; the test polls until it is
     * non-null.
     */
    private final AtomicReference<Object> outcome = new AtomicReference<>();

    /**
     * Set only in handle, so the thread check covers success replies only.
     */
    private final AtomicReference<Thread> thread = new AtomicReference<>();

    @Before
    public void setUp() {
        Stub.start();
    }

    private Callback<Map<String, String>> record() {
        return new Callback<Map<String, String>>() {
            @Override
            public void handle(Map<String, String> result) {
                thread.set(Thread.currentThread());
                outcome.set(result);
            }

            @Override
            public void exception(ActionException exception) {
                outcome.set(exception);
            }
        };
    }

    @Test
    public void replyReachesTheCallbackOnTheMainThread() {
        HwNetopenMobileSDK.getService(ISystemService.class).getCloudFeatureWithoutLogin(new GetCloudFeatureParam(), record());
        Stub.waitFor(() -> outcome.get() != null);
        // If the call failed, outcome holds an ActionException and this cast throws, which fails
        // the test.
        assertEquals("true", ((Map<?, ?>) outcome.get()).get("SUPPORT_REGISTER"));
        // Compares with the main looper's thread, so delivery on a background thread fails the
        // test.
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
    }
}
