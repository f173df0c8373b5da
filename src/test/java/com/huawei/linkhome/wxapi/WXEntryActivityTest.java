/*
 * Checks that the activity can be created under Robolectric and that its onCreate writes a log
 * entry under its own tag.
 */
package com.huawei.linkhome.wxapi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void startsAndLogs() {
        Robolectric.buildActivity(WXEntryActivity.class).setup();

        // Only the first entry under the tag is compared, so later log lines don't change the
        // result.
        assertEquals("Common WXEntryActivity onCreate", ShadowLog.getLogsForTag("WXEntryActivity").get(0).msg);
    }
}
