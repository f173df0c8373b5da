/*
 * Tests the invite-by-number screen against the stub server under Robolectric. setUp stores the
 * gateway MAC and a +41 area code before building the activity, because the screen reads both when
 * it starts. Tests that need another code store it and build a fresh activity. invite() fills the
 * number field and presses next. waitForToast polls because server replies arrive after the click,
 * while local input checks are asserted immediately.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.main.AreaSelectActivity;
import com.huawei.netopen.homenetwork.main.entity.AreaEntity;
import com.huawei.netopen.homenetwork.ont.person_center.PersonCenterActivity;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.service.user.IUserService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class InviteByPhoneActivcityTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private StubServer server;

    private InviteByPhoneActivcity activity;

    @Before
    public void setUp() {
        server = Stub.start();
        BaseSharedPreferences.setString("mac", GATEWAY);
        // The area label shows this stored code, as the first test checks.
        BaseSharedPreferences.setString("area_id", "+41");
        activity = Robolectric.buildActivity(InviteByPhoneActivcity.class).setup().get();
    }

    private void invite(String number) {
        ((EditText) activity.findViewById(R.id.phone_number)).setText(number);
        // performClick runs the click listener even when the button is disabled, which the
        // empty-number case relies on.
        activity.findViewById(R.id.btn_next).performClick();
    }

    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    private static void waitForToast(int resId) {
        // Compares the latest toast with the resource text on every poll, so an older toast with
        // different text never satisfies the wait.
        Stub.waitFor(() -> text(resId).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invitesANumberWithThePickedAreaCode() {
        assertEquals("+41", ((TextView) activity.findViewById(R.id.invite_txtAreaNum)).getText().toString());
        activity.findViewById(R.id.invite_txtAreaNum).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(AreaSelectActivity.class.getName(), picker.getComponent().getClassName());
        // Returning a RESULT_OK intent with an AreaEntity under selected_area_result switches the
        // code to +962 without running the picker itself.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
            new Intent().putExtra("selected_area_result", new AreaEntity("Jordan", "+962")));

        // The number is typed in local form; the server records it under the gateway MAC, and it
        // is read back below as the newest member.
        invite("0795550002");
        waitForToast(R.string.invite_success);
        // After a successful invite the screen moves on to PersonCenterActivity.
        Intent family = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonCenterActivity.class.getName(), family.getComponent().getClassName());
        JSONArray members = server.state().getJSONObject("members").getJSONArray(GATEWAY);
        assertEquals("0795550002", members.getJSONObject(members.size() - 1).getString("phone"));
    }

    @Test
    public void badNumbersAndServerRefusalsAreShown() {
        BaseSharedPreferences.setString("area_id", "+962");
        activity = Robolectric.buildActivity(InviteByPhoneActivcity.class).setup().get();
        // next starts disabled while the field is empty.
        assertTrue(!activity.findViewById(R.id.btn_next).isEnabled());
        // Empty input and one-digit input are rejected locally. The toasts are checked without
        // waiting, so these cases never reach the server.
        invite("");
        assertEquals(text(R.string.phone_input_tip), ShadowToast.getTextOfLatestToast());
        invite("7");
        assertEquals(text(R.string.phone_check_invalid), ShadowToast.getTextOfLatestToast());

        // The server refuses both of these numbers, each with a different error string.
        invite("0799999999");
        waitForToast(R.string.error_165);
        invite("0795550001");
        waitForToast(R.string.error_166);
    }

    @Test
    public void aContactWithoutAreaKeepsTheStoredOne() {
        BaseSharedPreferences.setString("area_id", "+86");
        // The contact's third value is null, so the label keeps the stored +86.
        activity = Robolectric.buildActivity(InviteByPhoneActivcity.class,
            new Intent().putExtra("contact", new Contact("Li", "12345", null))).setup().get();
        assertEquals("+86", ((TextView) activity.findViewById(R.id.invite_txtAreaNum)).getText().toString());
        // The contact's number 12345 fails the local check, again without a request.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(text(R.string.phone_check_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitingTheSignedInAccountsOwnNumberSaysJoined() {
        // Copies the account token from the server state and awaits isLogined, so the SDK has a
        // signed-in session before the screen opens.
        BaseSharedPreferences.setString("token", server.state().getJSONObject("account").getString("token"));
        Stub.await(callback -> HwNetopenMobileSDK.getService(IUserService.class).isLogined(callback));
        BaseSharedPreferences.setString("area_id", "+962");
        activity = Robolectric.buildActivity(InviteByPhoneActivcity.class).setup().get();
        // The screen treats this number as the signed-in account's own: it shows
        // welcome_family_joined and, unlike a normal invite, starts no activity.
        invite("0791234567");
        waitForToast(R.string.welcome_family_joined);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
