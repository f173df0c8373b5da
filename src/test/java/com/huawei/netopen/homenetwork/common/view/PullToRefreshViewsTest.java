/*
 * Drives the app's pull-to-refresh widgets with synthetic touch events under Robolectric and reads
 * back header and footer padding, hint text and child visibility. The list test measures the
 * header's hidden height from its negative top padding. It then walks through a full pull, a
 * release, completion, a short pull, and a pull cancelled by a parent. The footer test checks the
 * load-more footer's padding and its trigger when scrolling stops at the bottom. The scroll view
 * and XListView tests check state switches, clamps and resets. Each test builds its own views, so
 * nothing carries over between them except the activity used as context.
 */
package com.huawei.netopen.homenetwork.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.netopen.homenetwork.common.view.listview.XListViewFooter;
import com.huawei.netopen.homenetwork.homenetwork.RefreshScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jordan.umniah.uconnect.R;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewsTest {
    /**
     * JUnit makes a new test instance for every test method, so each test gets its own activity.
     * It serves only as the Context, except in the load-more test, where it also hosts the list in
     * a window.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Down time and event time are both zero and x is fixed at 10. Only y varies, so the widgets
     * see nothing but vertical distance from the press.
     */
    private static MotionEvent touch(int action, float y) {
        return MotionEvent.obtain(0, 0, action, 10, y, 0);
    }

    /**
     * Returns the hint as a plain String, so assertions compare text rather than CharSequence
     * instances.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listPullRefreshesAndBothEndsComplete() {
        // A null AttributeSet builds the list from code alone, with no XML attributes.
        RefreshListView list = new RefreshListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        List<String> calls = new ArrayList<>();
        list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        // Position 0 of the list's own adapter yields the pull header, not the first string row.
        // The hint-text assertions below depend on that.
        View headerRoot = list.getAdapter().getView(0, null, list);
        // The hidden header sits at a negative top padding equal to its height, so negating it
        // gives the height: padding -60 means a 60-pixel header.
        int headerHeight = -headerRoot.getPaddingTop();
        assertTrue(headerHeight > 0);

        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        // A drag of twice the header height plus 20 (140 for a 60-pixel header) goes past the
        // point where the hint flips to "Release to refresh".
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 2 * headerHeight + 20));
        assertEquals("Release to refresh", text(headerRoot, R.id.pull_to_refresh_header_hint_textview));
        // Releasing past the threshold calls onRefresh exactly once and pins the header fully open
        // at padding 0, with the loading hint.
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 2 * headerHeight + 20));
        assertEquals(List.of("refresh"), calls);
        assertEquals(0, headerRoot.getPaddingTop());
        assertEquals("Loading…", text(headerRoot, R.id.pull_to_refresh_header_hint_textview));

        list.onRefreshComplete();
        // Completion hides the header one pixel further than its height, for example -61 for a
        // 60-pixel header. The test pins that exact value.
        assertEquals(-headerHeight - 1, headerRoot.getPaddingTop());
        assertEquals("Pull down to refresh", text(headerRoot, R.id.pull_to_refresh_header_hint_textview));

        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        // A drag of exactly one header height stays under the release threshold. The release below
        // must not refresh, and the header returns to -height, not the -height-1 that only
        // completion sets.
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, headerHeight));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, headerHeight));
        assertEquals("a short pull does not refresh", 1, calls.size());
        assertEquals(-headerHeight, headerRoot.getPaddingTop());

        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 2 * headerHeight + 20));
        // ACTION_CANCEL is what a list receives when a parent takes over the gesture. It must hide
        // the header without calling onRefresh.
        list.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 2 * headerHeight + 20));
        assertEquals("a pull taken by the parent snaps back", -headerHeight, headerRoot.getPaddingTop());
        // A bare tap right after the cancel must not fire a refresh left over from the cancelled
        // pull.
        list.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        list.onTouchEvent(touch(MotionEvent.ACTION_UP, 0));
        assertEquals("nor does a tap after it refresh", 1, calls.size());
    }

    @Test
    public void listLoadMoreShowsAndHidesTheFooter() {
        RefreshListView list = new RefreshListView(activity, null);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a"}));
        // With one data row, the header is at 0, the row at 1 and the load-more footer at 2.
        View footer = list.getAdapter().getView(2, null, list);
        int hidden = footer.getPaddingTop();
        // The footer starts hidden by a negative top padding, just as the header does.
        assertTrue(hidden < 0);
        // startLoadMore opens the footer before any listener is set, and onLoadMoreComplete
        // restores exactly the padding it started with.
        list.startLoadMore();
        assertEquals(0, footer.getPaddingTop());
        list.onLoadMoreComplete();
        assertEquals(hidden, footer.getPaddingTop());

        // A one-element array lets the anonymous listener count calls, since captured locals must
        // be effectively final.
        int[] more = {0};
        list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                more[0]++;
            }
        });
        list.setEnableLoadMore(true);
        // Attaching the list to the window and idling the main looper lets layout run, so the list
        // knows its last row is visible.
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Calling the scroll callback directly with IDLE stands for a scroll coming to rest. With
        // every row on screen the list is at the bottom, so the footer opens and onLoadMore runs
        // once.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("at the bottom the footer opens and asks for more", 1, more[0]);
        assertEquals(0, footer.getPaddingTop());
    }

    @Test
    public void scrollViewPullTakenByTheParentHidesTheHeader() {
        RefreshScrollView view = new RefreshScrollView(activity);
        int[] refreshes = {0};
        // The string key is passed as it stands. The lambda counts refreshes so the test can show
        // that none happened.
        view.setOnRefreshListener("cancel", () -> refreshes[0]++);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        // A 30-pixel drag from the press is enough to bring the header into view.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 30));
        assertTrue(view.isHeaderShown());
        view.onTouchEvent(touch(MotionEvent.ACTION_CANCEL, 30));
        assertFalse(view.isHeaderShown());
        // A new press at y=500 followed by a move at the same y covers zero distance. If the view
        // still measured from the old press at 0, the header would show, so this checks that every
        // ACTION_DOWN resets the start point.
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 500));
        assertFalse("the next press starts its own pull", view.isHeaderShown());
        assertEquals(0, refreshes[0]);
    }

    @Test
    public void xListHeaderAndFooterStates() {
        XListViewHeader header = new XListViewHeader(activity);
        header.setState(XListViewHeader.STATE_READY);
        assertEquals("Release to refresh", text(header, R.id.xlistview_header_hint_textview));
        header.setState(XListViewHeader.STATE_REFRESHING);
        assertEquals(View.VISIBLE, header.findViewById(R.id.xlistview_header_progressbar).getVisibility());
        assertEquals(View.INVISIBLE, header.findViewById(R.id.xlistview_header_arrow).getVisibility());
        header.setState(XListViewHeader.STATE_SUCCESS);
        assertEquals("Refreshed", text(header, R.id.xlistview_header_hint_textview));
        // A negative visible height is clamped to 0, while a positive one such as 40 is applied
        // unchanged to the first child's layout height.
        header.setVisiableHeight(-5);
        assertEquals(0, header.getChildAt(0).getLayoutParams().height);
        header.setVisiableHeight(40);
        assertEquals(40, header.getChildAt(0).getLayoutParams().height);

        XListViewFooter footer = new XListViewFooter(activity);
        View content = footer.findViewById(R.id.xlistview_footer_content);
        footer.setState(XListViewFooter.STATE_LOADING);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
        assertEquals(View.INVISIBLE, footer.findViewById(R.id.xlistview_footer_hint_textview).getVisibility());
        footer.setState(XListViewFooter.STATE_NO_MORE_DATA);
        assertEquals("No more data", text(footer, R.id.xlistview_footer_hint_textview));
        // hideContent collapses the content view to height 0, and showContent restores
        // WRAP_CONTENT instead of a measured size.
        footer.hideContent();
        assertEquals(0, content.getLayoutParams().height);
        footer.showContent();
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, content.getLayoutParams().height);
        footer.setBottomMargin(10);
        // A negative bottom margin is ignored, so the earlier value of 10 stays in place.
        footer.setBottomMargin(-1);
        assertEquals(10, footer.getBottomMargin());
    }
}
