/*
 * Robolectric smoke test for MainActivity. After Stub.start() brings up the server the app talks
 * to, the activity is built through its full lifecycle and must show its home container without
 * finishing itself.
 */
package com.huawei.netopen.homenetwork.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jordan.umniah.uconnect.R;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensWithItsHomeContainer() {
        Stub.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.fl_home_container));
        assertFalse(activity.isFinishing());
    }
}
