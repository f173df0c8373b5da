/*
 * Drives the feedback screen against the stub server, which records each submitted feedback with
 * its files as base64 zip archives. Setup seeds the token, account, bound gateway and family
 * cache, clears the shared file helper and builds the activity. Helpers pick dialog choices, take
 * a camera picture by writing the file the activity expects, and unzip what was sent. The tests
 * cover a full submission with picture and logs, gateway tagging, album pictures, refusals in
 * validation order, a partial upload failure and an expired session.
 */
package com.huawei.netopen.homenetwork.setting;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.huawei.netopen.common.cache.MobileSDKInitalCache;
import com.huawei.netopen.common.entity.FamilyBean;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.main.InvalidDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;
import unnamed.FeedbackFileHelper;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    /**
     * The only bound gateway in the default setup; sent feedback is expected to carry it as
     * deviceId.
     */
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    private StubServer server;

    private FeedbackActivity activity;

    @Before
    public void setUp() {
        server = Stub.start();
        // Uses the stub account's own token so requests are accepted; the last test replaces it to
        // force an invalid session.
        BaseSharedPreferences.setString("token", server.state().getJSONObject("account").getString("token"));
        BaseSharedPreferences.setString("userAccount", "lab.user@example.org");
        BaseSharedPreferences.setString("bindFamilyList",
            "[{\"deviceId\":\"" + GATEWAY + "\",\"gatewayNickname\":\"Home\"}]");
        // Registers the gateway's family in the login cache under the same MAC as the bound list.
        MobileSDKInitalCache.getInstance().getLoginBean().putFamilyBean(GATEWAY, new FamilyBean("1001", "Home"));
        // The file helper is a singleton, so files collected in an earlier test are released
        // before this activity is built.
        FeedbackFileHelper.getInstance().release();
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /**
     * Opens the choice dialog behind a view, checks one item and confirms. It then idles the main
     * looper so work the confirm posted has run before the caller reads the screen.
     */
    private void choose(int viewId, int which) {
        activity.findViewById(viewId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().setItemChecked(which, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the description and presses submit; validation refusals show up as toasts at once.
     */
    private void describe(String text) {
        ((EditText) activity.findViewById(R.id.et_feedback_description)).setText(text);
        activity.findViewById(R.id.btn_feedback_submit).performClick();
    }

    /**
     * Resolves a string from the application, so it works without the activity.
     */
    private static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    /**
     * Creates parent folders and fills the file with random bytes seeded by the size, so the same
     * size always yields the same content.
     */
    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] data = new byte[size];
            new Random(size).nextBytes(data);
            out.write(data);
        }
    }

    /** The names and texts of the entries of the sent archive of that kind. */
    private static String entries(JSONObject sent, String kind) throws IOException {
        // For each sent file of the given kind, the base64 data is decoded and unzipped. The
        // result joins every entry's name, a newline and its UTF-8 content, with no separator
        // between entries.
        StringBuilder text = new StringBuilder();
        for (Object item : sent.getJSONArray("files")) {
            JSONObject file = (JSONObject) item;
            if (kind.equals(file.getString("kind"))) {
                try (ZipInputStream zip = new ZipInputStream(
                    new ByteArrayInputStream(Base64.getDecoder().decode(file.getString("data"))))) {
                    for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                        text.append(entry.getName()).append('\n').append(new String(zip.readAllBytes(), UTF_8));
                    }
                }
            }
        }
        return text.toString();
    }

    /**
     * Mounts storage and grants camera and image permissions so the camera choice (item 0) is
     * allowed. It then writes the activity's picFile, as a camera would, and returns RESULT_OK
     * with no data to the started camera intent.
     */
    private void takePicture(int size) throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES);
        choose(R.id.iv_feedback_add_pic, 0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        write(activity.picFile, size);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void feedbackIsSentWithPictureAndLogs() throws IOException {
        // Problem type item 1 is expected to be sent as the "WIFI" category.
        choose(R.id.tv_feedback_problem_type, 1);
        choose(R.id.tv_feedback_locate, 0);
        assertEquals("Home", ((TextView) activity.findViewById(R.id.tv_feedback_locate)).getText().toString());
        // The phone number is entered through the dialog's custom EditText, and the looper is
        // idled so the confirm is handled.
        activity.findViewById(R.id.tv_feedback_phone).performClick();
        AlertDialog phoneDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) phoneDialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("0791112233");
        phoneDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        takePicture(2048);
        ((CheckBox) activity.findViewById(R.id.cb_feedback_log)).setChecked(true);

        describe("The Wi-Fi drops every evening");
        // A successful submit shows the success toast and finishes the activity.
        Stub.waitFor(activity::isFinishing);
        assertEquals(text(R.string.upload_successful), ShadowToast.getTextOfLatestToast());
        JSONObject sent = server.state().getJSONArray("feedback").getJSONObject(0);
        assertEquals(GATEWAY, sent.getString("deviceId"));
        assertEquals("WIFI", sent.getString("feedbackCategory"));
        assertEquals("0791112233", sent.getString("phone"));
        // Two files are sent: the picture and the log archive. The log reports one gateway,
        // matching the single bound entry.
        assertEquals(2, sent.getJSONArray("files").size());
        assertTrue(entries(sent, "log").contains("gatewayInfoList: 1"));
        // The phone is remembered per account in a stored map.
        assertEquals("0791112233", BaseSharedPreferences.getHashMapData("feedback_user_phone").get("lab.user@example.org"));
        // the submit's pooled thread is released once the reply is handled
        Stub.waitFor(() -> Thread.getAllStackTraces().values().stream()
            .noneMatch(stack -> Arrays.toString(stack).contains("sendFeedback")));
    }

    @Test
    public void locateTagsTheGatewayShownAndAnUnchosenTypeIsIgnored() {
        // The first bound entry has no nickname. Picking item 0 is expected to tag GATEWAY rather
        // than that first entry's id.
        BaseSharedPreferences.setString("bindFamilyList",
            "[{\"deviceId\":\"00:E0:FC:00:00:09\"},{\"deviceId\":\"" + GATEWAY + "\",\"gatewayNickname\":\"Home\"}]");
        choose(R.id.tv_feedback_locate, 0);
        assertEquals(GATEWAY, activity.locateDeviceId);

        // Confirming the type dialog with nothing checked leaves the type empty.
        activity.findViewById(R.id.tv_feedback_problem_type).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", activity.problemTypeView.getText().toString());
    }

    @Test
    public void albumPicturesPickedAreZippedWithTheFeedback() throws IOException {
        // Inserts an image row into the media store and reads back its file path, then writes
        // bytes at that path so the picker has a real file.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "beach.jpg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File picture;
        try (Cursor row = activity.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA}, null,
            null, null)) {
            row.moveToFirst();
            picture = new File(row.getString(0));
        }
        write(picture, 512);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Item 1 opens the album picker. The test runs PicListActivity with that intent, checks
        // the first picture, confirms, and hands the picker's result back to the feedback screen.
        choose(R.id.iv_feedback_add_pic, 1);
        Intent album = shadowOf(activity).getNextStartedActivity();
        PicListActivity picker = Robolectric.buildActivity(PicListActivity.class, album).setup().get();
        ((ListView) picker.findViewById(R.id.lv_pictures)).setItemChecked(0, true);
        picker.findViewById(R.id.btn_pic_confirm).performClick();
        shadowOf(activity).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(activity.getString(R.string.feedback_picture_count, 1),
            ((TextView) activity.findViewById(R.id.tv_feedback_pictures)).getText().toString());

        choose(R.id.tv_feedback_problem_type, 0);
        ((TextView) activity.findViewById(R.id.tv_feedback_phone)).setText("0791112233");
        describe("No internet");
        Stub.waitFor(activity::isFinishing);
        JSONObject sent = server.state().getJSONArray("feedback").getJSONObject(0);
        // The picked picture is zipped into the "screenshot" archive under its file name.
        assertTrue(entries(sent, "screenshot").contains(picture.getName()));
    }

    @Test
    public void missingFieldsPartialFailureAndInvalidSession() throws IOException {
        // Refusals come in this order: blank description, then no problem type, then no phone.
        describe(" ");
        assertEquals(text(R.string.feedback_problem_desc_empty), ShadowToast.getTextOfLatestToast());
        describe("No internet");
        assertEquals(text(R.string.feedback_selected_problem_type_tips), ShadowToast.getTextOfLatestToast());
        choose(R.id.tv_feedback_problem_type, 0);
        describe("No internet");
        assertEquals(text(R.string.feedback_phone), ShadowToast.getTextOfLatestToast());

        ((TextView) activity.findViewById(R.id.tv_feedback_phone)).setText("0791112233");
        // The stub now rejects files over 1024 bytes, and a 4096-byte file is added to the
        // helper's list directly. The submit fails with the upload-fail toast and the screen stays
        // open.
        server.state().put("feedbackMaxFileBytes", 1024);
        File big = new File(FeedbackFileHelper.getTempDir(), "big.jpg");
        write(big, 4096);
        FeedbackFileHelper.getInstance().getFiles().add(android.net.Uri.fromFile(big).toString());
        describe("No internet");
        Stub.waitFor(() -> text(R.string.feedback_upload_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // An expired token makes the stub reject the session, which leads to
        // InvalidDialogActivity.
        BaseSharedPreferences.setString("token", "expired");
        describe("No internet");
        Stub.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && InvalidDialogActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
