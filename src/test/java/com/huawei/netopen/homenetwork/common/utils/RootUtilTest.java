/*
 * Reads the API key and default IP from the app's config through RootUtil. It also checks that a
 * key absent from the config gives null, and that the Robolectric runtime is not reported as
 * rooted.
 */
package com.huawei.netopen.homenetwork.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RootUtilTest {
    @Test
    public void readsTheConfigAndFindsNoRoot() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("stand-in-api-key", RootUtil.getApiKey(context));
        assertEquals("127.0.0.1", RootUtil.getDefaultIp(context));
        assertNull(RootUtil.readConfigProperty(context, "no.such.key"));
        assertFalse(RootUtil.isRooted(context));
    }
}
