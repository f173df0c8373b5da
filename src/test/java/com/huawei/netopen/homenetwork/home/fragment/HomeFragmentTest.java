/*
 * Exercises the family list on the main screen against StubServer. Each test launches MainActivity
 * and waits for rows filled in by asynchronous server calls. It then acts through row taps, the
 * pull gesture and each row's popup menu, checking shared preferences, started intents, dialogs,
 * toasts and the server's gateways array. setUp starts the server and signs in by setting the
 * token preference. tearDown registers HomeCommands on the server again, undoing handlers a test
 * replaced. The helpers rowText, pickMenu and confirmLatestDialog assume launchListed has already
 * waited until both rows are shown.
 */
package com.huawei.netopen.homenetwork.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.homenetwork.common.entity.FamilyItem;
import com.huawei.netopen.homenetwork.home.OntBindSearchActivity;
import com.huawei.netopen.homenetwork.homenetwork.RefreshScrollView;
import com.huawei.netopen.homenetwork.main.InvalidDialogActivity;
import com.huawei.netopen.homenetwork.main.MainActivity;
import com.huawei.netopen.homenetwork.ont.person_center.PersonCenterActivity;
import com.huawei.netopen.homenetwork.setting.invitefamilymembers.InviteByPhoneActivcity;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;
import com.huawei.netopen.mobile.sdk.HwNetopenMobileSDK;
import com.huawei.netopen.mobile.sdk.impl.service.user.UserService;
import com.huawei.netopen.mobile.sdk.service.user.pojo.FamilyInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jordan.umniah.uconnect.R;
import stub.HomeCommands;
import stub.StubServer;
import testsupport.Stub;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String HOME_MAC = "00:E0:FC:12:34:56";

    private StubServer server;

    private MainActivity activity;

    private ListView familyList;

    @Before
    public void setUp() {
        server = Stub.start();
        // signed in as the server screen leaves it: the session token of the stand-in's account
        BaseSharedPreferences.setString("token", "stub-session-token");
    }

    @After
    public void tearDown() {
        // Registers the stock home command handlers again after each test, undoing handlers
        // replaced during it, such as the failing family list.
        HomeCommands.register(server);
    }

    private void launch() {
        // setup() takes the activity through create, start and resume. The list is looked up
        // afresh, since relaunching makes a new activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        familyList = activity.findViewById(R.id.lv_family);
    }

    private FamilyItem item(int position) {
        // Reads items from the adapter rather than from row views, so data can be checked before
        // the list has laid out its children.
        return (FamilyItem) familyList.getAdapter().getItem(position);
    }

    /** Launches the main screen and waits until both families and the home gateway's APs are shown. */
    private void launchListed() {
        launch();
        // A count of 2 alone is not enough. The first family's rank is filled only when the AP
        // lookup answers, so a non-null rank means that lookup has landed too.
        Stub.waitFor(() -> familyList.getCount() == 2 && item(0).getRank() != null);
    }

    private String rowText(int position, int id) {
        // Builds a fresh row from the adapter, so it shows the current item data even if the list
        // has not redrawn. A hidden field returns null, so tests can assert that it is hidden.
        View row = familyList.getAdapter().getView(position, null, familyList);
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private void pull() {
        RefreshScrollView scrollView = activity.findViewById(R.id.rf_scroll);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // From y 0, a small move to 10 starts the pull and a move to 3000 carries it far past any
        // release threshold. ACTION_UP at 3000 then releases it.
        float[] ys = {0, 10, 3000, 3000};
        for (int i = 0; i < actions.length; i++) {
            scrollView.onTouchEvent(MotionEvent.obtain(now, now, actions[i], 0, ys[i], 0));
        }
    }

    /** Opens the row menu of a family and picks an entry; returns the menu's window. */
    private PopupWindow pickMenu(int position, int entry) {
        // List children exist only after layout, so 100 ms of main-looper time runs pending layout
        // before getChildAt(position) is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        familyList.getChildAt(position).findViewById(R.id.iv_family_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu's ListView can sit anywhere in the popup's content tree, so it is found by
        // search.
        ListView menu = findList(popup.getContentView());
        menu.performItemClick(null, entry, entry);
        return popup;
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null when no
     * branch holds one.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            ListView found = findList(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Dialog confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the dialog so the caller can check whether the confirm tap closed it.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        return dialog;
    }

    private JSONObject stateGateway(int index) {
        // Index 0 of the server's gateways array is the family shown in row 0 in these tests,
        // which the rename and refresh checks rely on.
        return server.state().getJSONArray("gateways").getJSONObject(index);
    }

    @Test
    public void listsTheAccountsFamiliesFromTheServer() {
        launchListed();

        assertEquals("Home", rowText(0, R.id.tv_family_name));
        assertEquals("HN8255Ws", rowText(0, R.id.tv_family_model));
        assertEquals("Online", rowText(0, R.id.tv_family_state));
        assertEquals("Members: 2", rowText(0, R.id.tv_family_members));
        assertEquals("APs: 1", rowText(0, R.id.tv_family_aps));
        assertEquals("Admin", rowText(0, R.id.tv_family_primary));
        assertEquals("Parents", rowText(1, R.id.tv_family_name));
        assertEquals("Offline", rowText(1, R.id.tv_family_state));
        assertEquals("Members: 2", rowText(1, R.id.tv_family_members));
        // The second family is not the account's primary one, so its primary label is hidden and
        // rowText gives null.
        assertEquals(null, rowText(1, R.id.tv_family_primary));
    }

    @Test
    public void failedFamilyListShowsTheStoredGatewaysWithTheirLookups() {
        // an earlier listing filled the login cache; now the family list fails
        AtomicBoolean listed = new AtomicBoolean();
        // The direct SDK call is awaited through the flag below, so one listing succeeds before
        // the handler is replaced.
        HwNetopenMobileSDK.getService(UserService.class).queryFamilyInfoList(new Callback<List<FamilyInfo>>() {
            @Override
            public void handle(List<FamilyInfo> result) {
                listed.set(true);
            }

            @Override
            public void exception(ActionException e) {
            }
        });
        Stub.waitFor(listed::get);
        // From here on, every family list request fails with code "-2", so launching must fall
        // back to stored data.
        server.register("rest/queryFamilyInfoList", (state, param) -> {
            throw new StubServer.Failure("-2", "family service down");
        });

        launch();
        // The fallback fills fields through separate lookups. Waiting on rank, both descriptions
        // and the second family's member count ensures every asserted value has arrived.
        Stub.waitFor(() -> familyList.getCount() == 2 && item(0).getRank() != null && item(0).getDescription() != null
            && item(1).getDescription() != null && item(1).getCount() == 2);

        assertEquals("Home", item(0).getNickname());
        // On this path the description holds the raw state string "ONLINE", not the "Online" label
        // a successful listing shows.
        assertEquals("ONLINE", item(0).getDescription());
        assertEquals("Home-Gateway", item(0).getTitle());
        assertEquals("HN8255Ws", item(0).getSubtitle());
        assertEquals(Integer.valueOf(1), item(0).getRank());
        assertEquals(2, item(0).getCount());
        assertTrue(item(0).isPrimary());
        // the offline gateway answers its system info with "020"
        assertEquals("OFFLINE", item(1).getDescription());
    }

    @Test
    public void pullToRefreshReloadsAndClosesTheHeaderWithItsTime() {
        launchListed();
        // Keeps the old item so a new listing can be detected by identity, since equal counts
        // alone would not show a reload.
        FamilyItem before = item(0);
        // Changing the name only in server state means only a fresh request can bring "Cottage"
        // onto the screen.
        stateGateway(0).put("familyName", "Cottage");

        pull();
        Stub.waitFor(() -> familyList.getCount() == 2 && item(0) != before);

        assertEquals("Cottage", item(0).getNickname());
        RefreshScrollView scrollView = activity.findViewById(R.id.rf_scroll);
        assertFalse(scrollView.isHeaderShown());
        // After the refresh the header is closed, and the update-time row is shown with a
        // non-empty time.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_update_time).getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.refresh_time)).getText().toString().isEmpty());
    }

    @Test
    public void pullWhenSignedOutOpensTheInvalidSessionScreen() {
        launchListed();
        // Changing the token after the first listing makes the refresh request go out with a token
        // the server rejects.
        BaseSharedPreferences.setString("token", "expired-token");

        pull();
        // peek leaves the Intent queued, so getNextStartedActivity below still returns it.
        Stub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(InvalidDialogActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tapSavesTheFamilyAndOpensHomeOrTellsItIsOffline() {
        launchListed();

        // Tapping the online family stores its identifiers under four preference keys, plus its
        // name and ID, then restarts MainActivity for it.
        familyList.performItemClick(null, 0, 0);
        assertEquals(HOME_MAC, BaseSharedPreferences.getString("mac"));
        assertEquals(HOME_MAC, BaseSharedPreferences.getString("last_cloud_mac"));
        assertEquals(HOME_MAC, BaseSharedPreferences.getString("LOCAL_ONT_MAC"));
        assertEquals("Home", BaseSharedPreferences.getString("familyName"));
        assertEquals("1001", BaseSharedPreferences.getString("familyID"));
        assertEquals(MainActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The offline family still has its mac written, but the screen shows the offline dialog
        // instead of starting anything.
        familyList.performItemClick(null, 1, 1);
        assertEquals("00:E0:FC:65:43:21", BaseSharedPreferences.getString("mac"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.gateway_offline_title),
            ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(OntBindSearchActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountWithoutFamiliesShowsTheAddRowThatOpensBindSearch() {
        // Emptying the gateways array before launch makes the account list no families at all.
        server.state().getJSONArray("gateways").clear();
        launch();
        View addRow = activity.findViewById(R.id.rl_add_family);
        Stub.waitFor(() -> addRow.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, familyList.getVisibility());
        addRow.performClick();
        assertEquals(OntBindSearchActivity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renameRefusesAnEmptyNameAndShowsTheNewOne() {
        launchListed();
        // Entry 0 of the first family's menu is rename, and it opens a dialog prefilled with the
        // current name.
        PopupWindow popup = pickMenu(0, 0);
        // English menus take the _En width
        assertEquals((int) activity.getResources().getDimension(R.dimen.HomePopupWindowWidth_En), popup.getWidth());
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText nameEdit = dialog.findViewById(R.id.et_name);
        assertEquals("Home", nameEdit.getText().toString());

        // A name of only spaces counts as empty: the toast appears and the dialog stays open.
        nameEdit.setText("  ");
        confirmLatestDialog();
        assertEquals(activity.getString(R.string.family_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        nameEdit.setText("Cottage");
        confirmLatestDialog();
        assertFalse(dialog.isShowing());
        // The new name comes back through the server, so the test polls until the item changes. It
        // then checks the row and the stored gateway.
        Stub.waitFor(() -> "Cottage".equals(item(0).getNickname()));
        assertEquals("Cottage", rowText(0, R.id.tv_family_name));
        assertEquals("Cottage", stateGateway(0).getString("familyName"));
    }

    @Test
    public void unbindRemovesTheFamilyAfterRestart() {
        launchListed();
        // Entry 1 of the first family's menu unbinds it. Confirming restarts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, and a fresh launch lists only the other family.
        pickMenu(0, 1);
        confirmLatestDialog();
        Stub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        launch();
        Stub.waitFor(() -> familyList.getCount() == 1);
        assertEquals("Parents", item(0).getNickname());
    }

    @Test
    public void memberQuitsSharingAndIsLoggedOut() {
        launchListed();
        // On the second family, which this account does not own, entry 0 quits sharing. Confirming
        // clears the token, finishes the screen and opens the launcher activity, leaving one
        // gateway on the server.
        pickMenu(1, 0);
        confirmLatestDialog();
        Stub.waitFor(activity::isFinishing);

        assertEquals("", BaseSharedPreferences.getString("token"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertTrue(login.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(1, server.state().getJSONArray("gateways").size());
    }

    @Test
    public void inviteAndMoreOpenTheirScreensForTheFamily() {
        launchListed();
        // Entry 2 of the first family's menu opens the invite screen and stores that family's mac
        // as the current one.
        pickMenu(0, 2);
        assertEquals(InviteByPhoneActivcity.class.getName(),
            shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HOME_MAC, BaseSharedPreferences.getString("mac"));

        pickMenu(1, 1);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonCenterActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("00:E0:FC:65:43:21", more.getStringExtra("deviceId"));
        assertEquals("Parents", more.getStringExtra("familyName"));
        // The default passed is true, so reading false proves the extra was sent as false for the
        // non-admin family.
        assertFalse(more.getBooleanExtra("isFamilyAdmin", true));
        PersonCenterActivity settings = Robolectric.buildActivity(PersonCenterActivity.class, more).setup().get();
        assertEquals("Parents",
            ((TextView) settings.findViewById(R.id.tv_person_center_family_name)).getText().toString());
    }
}
