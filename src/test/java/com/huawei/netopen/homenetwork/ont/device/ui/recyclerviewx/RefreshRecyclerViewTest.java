/*
 * Tests RefreshRecyclerView, a RecyclerView whose adapter must be a PullRefreshAdapter that places
 * a RecyclerViewHeader above the data rows. Touch events go straight to onTouchEvent: a long
 * enough pull calls the listener registered with setOnRefreshListener, and the header stays open
 * until refreshComplete(). The completion time is stored under the listener's key, so a
 * PullRefreshHelper for the same key reads it back. The main looper is advanced by hand so the
 * header can animate open and shut.
 */
package com.huawei.netopen.homenetwork.ont.device.ui.recyclerviewx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import jordan.umniah.uconnect.R;

@RunWith(RobolectricTestRunner.class)
public class RefreshRecyclerViewTest {
    /**
     * Created per test instance, so each test hosts its list in its own activity.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /**
     * Minimal adapter with three text rows; with the header the base class adds, the list counts
     * four items.
     */
    private static final class Rows extends PullRefreshAdapter<RecyclerView.ViewHolder> {
        @Override
        protected int getDataCount() {
            return 3;
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }
    }

    /**
     * A move at y 0 sets the starting point, a second move to toY pulls down by that distance, and
     * the up event ends the gesture.
     */
    private static void drag(RefreshRecyclerView list, float toY) {
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 0, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toY, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void pullPastTheHeaderRefreshesAndCompletionKeepsItsTime() {
        RefreshRecyclerView list = new RefreshRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter((RecyclerView.Adapter) new Rows());
        int[] refreshes = {0};
        // The key "devices" selects where the last refresh time is kept; the one-element array
        // lets the lambda count calls, since a lambda cannot assign to a local.
        list.setOnRefreshListener("devices", () -> refreshes[0]++);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has laid the list out, the header is its first child.
        RecyclerViewHeader header = (RecyclerViewHeader) list.getChildAt(0);
        assertEquals(4, list.getAdapter().getItemCount());

        // A 10-pixel pull stays under the header's trigger distance, while the 500-pixel pull
        // below goes past it.
        drag(list, 10);
        assertEquals("a short pull does not refresh", 0, refreshes[0]);
        drag(list, 500);
        assertEquals(1, refreshes[0]);
        // 400 ms covers the header's animation; afterwards it is still open because the refresh
        // has not completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue("held open while refreshing", header.getLayoutHeight() > 0);

        list.refreshComplete();
        // refreshComplete() switches the header text straight away, before the header closes.
        assertEquals("Refreshed", ((TextView) header.findViewById(R.id.refresh_text)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, header.getLayoutHeight());
        // A new helper with the same key reads the time saved at completion, so that time is kept
        // outside the list itself.
        PullRefreshHelper page = new PullRefreshHelper(activity, "devices");
        assertTrue(page.getLastRefreshTime().length() > 0);
        // A new downward move shows the update-time row holding that saved time.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 0, 0));
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_update_time).getVisibility());
        assertEquals(page.getLastRefreshTime(), ((TextView) header.findViewById(R.id.refresh_time)).getText().toString());
    }

    @Test
    public void acceptsOnlyAPullRefreshAdapter() {
        RefreshRecyclerView list = new RefreshRecyclerView(activity);
        // A null adapter passed as RecyclerView.Adapter is rejected with a RuntimeException, while
        // a PullRefreshAdapter is accepted and comes back unchanged from getAdapter().
        assertThrows(RuntimeException.class, () -> list.setAdapter((RecyclerView.Adapter) null));
        Rows rows = new Rows();
        list.setAdapter(rows);
        assertSame(rows, list.getAdapter());
    }
}
