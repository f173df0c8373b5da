/*
 * Tests the contacts invite screen under Robolectric, with a content provider registered under the
 * contacts authority and a stub server behind it. setUp starts the server, stores the gateway MAC,
 * registers the provider and drives the activity to resumed. It then polls until the list adapter
 * has rows, because the contacts load finishes after setup returns. The tests read the adapter
 * through names() and row(), click invite buttons, use the side bar and filter box, and check
 * toasts and the server's member list. One test uses two static latches to hold a reload partway
 * through the rows.
 */
package com.huawei.netopen.homenetwork.setting.invitefamilymembers;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.common.view.EditTextWithClear;
import com.huawei.netopen.homenetwork.common.view.SideBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import jordan.umniah.uconnect.R;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class InviteByContactsActivcityTest {
    private static final String GATEWAY = "00:E0:FC:12:34:56";

    /** The phone's contacts: name, number, sort key. */
    public static class Contacts extends ContentProvider {
        /** When set, a load waits at the second contact (counting down reached) until release. */
        static CountDownLatch reached;

        /**
         * While this is null no load blocks. A test that sets it must count it down and clear it
         * again, or every later load would stay stuck.
         */
        static CountDownLatch release;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Blocks when reading row 1, the second row (李四), so a load stops after the first
            // contact. countDown runs for each column read at that row, which is harmless because
            // the latch only goes from 1 to 0.
            MatrixCursor cursor = new MatrixCursor(projection) {
                @Override
                public String getString(int column) {
                    if (release != null && getPosition() == 1) {
                        reached.countDown();
                        try {
                            release.await();
                        } catch (InterruptedException e) {
                            // getString cannot throw the checked exception, so an interrupted wait
                            // is rethrown unchecked.
                            throw new IllegalStateException(e);
                        }
                    }
                    return super.getString(column);
                }
            };
            cursor.addRow(new Object[] {"Zaid", "079-555-0002", "Zaid"});
            cursor.addRow(new Object[] {"李四", "+962 79 555 0003", "LI 李 SI 四"});
            cursor.addRow(new Object[] {"Rami", "0795550001", "Rami"});
            // 王五 has a one-space sort key, yet the expected order puts it between Office 12 and
            // Zaid.
            cursor.addRow(new Object[] {"王五", "0799999999", " "});
            cursor.addRow(new Object[] {"Office 12", "(06) 123", "Office 12"});
            cursor.addRow(new Object[] {"9 Pizza", "0790000042", "9 Pizza"});
            cursor.addRow(new Object[] {"Fax", "", "Fax"});
            cursor.addRow(new Object[] {"Pager", null, "Pager"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StubServer server;

    private ActivityController<InviteByContactsActivcity> controller;

    private InviteByContactsActivcity activity;

    private ListView list;

    @Before
    public void setUp() {
        server = Stub.start();
        BaseSharedPreferences.setString("mac", GATEWAY);
        // Must run before buildActivity, because setup() takes the activity through resume and the
        // list is filled from this provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        controller = Robolectric.buildActivity(InviteByContactsActivcity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.choose_family_list);
        // The list fills asynchronously, so the adapter can still be empty right after setup.
        Stub.waitFor(() -> list.getAdapter().getCount() > 0);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Reads from the adapter, so the result reflects the current filter and order.
            names.add(((SortModel) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private View row(int position) {
        // Builds a fresh row view with no recycled view, so its invite button is bound to whatever
        // item is at that position now.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void contactsThatAreNoMembersAreListedByLetterAndInvited() {
        // Eight rows go in and five come out: Fax, Pager (empty and null numbers) and Rami are
        // dropped. Letters run L, O, then 王五, then Z, and the name starting with a digit comes
        // last.
        assertEquals(List.of("李四", "Office 12", "王五", "Zaid", "9 Pizza"), names());

        // Position 3 is Zaid, whose number 079-555-0002 reaches the server as 0795550002, so the
        // dashes are removed before sending.
        row(3).findViewById(R.id.btn_contact_invite).performClick();
        Stub.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.invite_success)
            .equals(ShadowToast.getTextOfLatestToast()));
        JSONArray members = server.state().getJSONObject("members").getJSONArray(GATEWAY);
        assertEquals("0795550002", members.getJSONObject(members.size() - 1).getString("phone"));

        // Position 2 is 王五 with 0799999999, which the phone screen test also expects to get the
        // error_165 toast.
        row(2).findViewById(R.id.btn_contact_invite).performClick();
        Stub.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.error_165)
            .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sideBarJumpsAndSearchFilters() {
        SideBar sideBar = activity.findViewById(R.id.side_bar);
        TextView letter = activity.findViewById(R.id.txt_dialog);
        // the bar sizes its rows when it draws
        sideBar.draw(new Canvas(Bitmap.createBitmap(sideBar.getWidth(), sideBar.getHeight(), Bitmap.Config.ARGB_8888)));
        // Moves a finger down the bar 4 px at a time, up to 4000 px, until the dialog shows Z. The
        // bound only ends the loop; the assertion below fails if Z was never reached.
        for (int y = 0; y < 4000 && !"Z".contentEquals(letter.getText()); y += 4) {
            sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 1, y, 0));
        }
        assertEquals("Z", letter.getText().toString());
        // Touching Z selects Zaid, index 3 in the five-row order.
        assertEquals(3, list.getSelectedItemPosition());

        EditTextWithClear filter = activity.findViewById(R.id.txt_filter_edit);
        // Neither 李四's name nor its number contains ls, so the filter matches on more than the raw
        // name and number text.
        filter.setText("ls");
        assertEquals(List.of("李四"), names());
        // Neither the name Office 12 nor the number (06) 123 contains the text 12-, yet the search
        // still finds it.
        filter.setText("12-");
        assertEquals(List.of("Office 12"), names());
        filter.setText("079-555-0002");
        assertEquals(List.of("Zaid"), names());
        // Clearing the filter restores all five rows.
        filter.setText("");
        assertEquals(5, names().size());
    }

    @Test
    public void searchingWhileTheContactsReloadSearchesTheLoadedList() {
        Contacts.reached = new CountDownLatch(1);
        Contacts.release = new CountDownLatch(1);
        // Pausing and resuming makes the screen load contacts again; the wait below confirms that
        // the new load is stuck at the second row.
        controller.pause().resume();
        Stub.waitFor(() -> Contacts.reached.getCount() == 0);
        ((EditTextWithClear) activity.findViewById(R.id.txt_filter_edit)).setText("Office");
        List<String> found = names();
        // The gate is released and cleared before asserting, so a failed assertion never leaves
        // the loading thread blocked.
        Contacts.release.countDown();
        Contacts.release = null;
        assertEquals(List.of("Office 12"), found);
        // The test ends only once the released reload has refilled the list with five rows.
        Stub.waitFor(() -> names().size() == 5);
    }
}
