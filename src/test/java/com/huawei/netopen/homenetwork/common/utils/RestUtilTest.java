/*
 * Checks how RestUtil sorts a user name into "phone" (with a "+" code or a leading zero), "email"
 * or plain "account", and pins its password pattern and app port.
 */
package com.huawei.netopen.homenetwork.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestUtilTest {
    @Test
    public void accountTypeFollowsTheUserNamePatterns() {
        assertEquals("phone", RestUtil.getAccountType("+962791234567"));
        assertEquals("phone", RestUtil.getAccountType("0791234567"));
        assertEquals("email", RestUtil.getAccountType("ali@example.com"));
        assertEquals("account", RestUtil.getAccountType("ali_99"));
        // The pattern is used through String.matches, so it must match the whole password.
        assertTrue("abc123".matches(RestUtil.RegexPatterns.PASSWORD_REGEX));
        assertEquals("18080", RestUtil.APP_PORT);
    }
}
