/*
 * Checks that PagerTitleIndicator draws a rounded bar under the title of the pager's current page
 * and slides it between titles while the pager scrolls. The test builds a two-page ViewPager, two
 * title views 100 and 150 pixels wide placed side by side, and an indicator bound to both through
 * setupWithPager. After layout it draws the indicator onto a bitmap canvas and reads the first
 * rounded rectangle recorded by Robolectric's canvas shadow. The expected edges follow from the
 * title positions: the first title spans 0 to 100, the second 100 to 250.
 */
package com.huawei.netopen.homenetwork.ont.device.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class PagerTitleIndicatorTest {
    private ShadowCanvas draw(View view) {
        // 400 by 10 matches the indicator's layout size; the shadow records the draw calls so
        // their coordinates can be checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 10, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void indicatorFollowsThePager() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        View first = new View(activity);
        View second = new View(activity);
        LinearLayout titles = new LinearLayout(activity);
        titles.addView(first, new LinearLayout.LayoutParams(100, 10));
        titles.addView(second, new LinearLayout.LayoutParams(150, 10));
        PagerTitleIndicator indicator = new PagerTitleIndicator(activity);
        indicator.setupWithPager(pager, first, second);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titles);
        root.addView(indicator, new LinearLayout.LayoutParams(400, 10));
        root.addView(pager, new LinearLayout.LayoutParams(400, 400));
        activity.setContentView(root, new FrameLayout.LayoutParams(400, 800));
        // Runs pending layout and callbacks on the main looper so the titles have positions before
        // the first draw.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowCanvas start = draw(indicator);
        assertEquals(0f, start.getDrawnRoundRect(0).rect.left, 0f);
        assertEquals(100f, start.getDrawnRoundRect(0).rect.right, 0f);

        // Without smooth scrolling the pager jumps at once, so the bar sits exactly under the
        // second title.
        pager.setCurrentItem(1, false);
        ShadowCanvas end = draw(indicator);
        assertEquals(100f, end.getDrawnRoundRect(0).rect.left, 0f);
        assertEquals(250f, end.getDrawnRoundRect(0).rect.right, 0f);

        pager.setCurrentItem(0, false);
        pager.beginFakeDrag();
        // Dragging left by 200 of the pager's 400-pixel width is half a page, so each edge lies
        // halfway: left from 0 to 100 gives 50, right from 100 to 250 gives 175. The 1-pixel
        // tolerance allows for rounding in the drag.
        pager.fakeDragBy(-200);
        ShadowCanvas halfway = draw(indicator);
        assertEquals(50f, halfway.getDrawnRoundRect(0).rect.left, 1f);
        assertEquals(175f, halfway.getDrawnRoundRect(0).rect.right, 1f);
        // Ends the drag begun above so the pager leaves its dragging state.
        pager.endFakeDrag();
    }
}
