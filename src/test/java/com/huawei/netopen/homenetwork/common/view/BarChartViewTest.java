/*
 * Draws BarChartView onto a Robolectric canvas and measures the paths it paints, telling down bars
 * from up bars by their paint colour. The first test checks the bar scale, how a count written
 * with a comma is read, and which axis labels appear. The second checks that bars grow in one
 * after another, and that a bound Lifecycle hides the bars on pause and replays the animation on
 * resume. Animation frames are run by stepping the main looper.
 */
package com.huawei.netopen.homenetwork.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarChartViewTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own chart and data.
     */
    private final BarChartView chart = new BarChartView(Robolectric.setupActivity(Activity.class));

    /**
     * Builds one data point: the x label and the two counts, all as strings, under the keys the
     * chart reads.
     */
    private static HashMap<String, Object> bar(String label, String down, String up) {
        HashMap<String, Object> bar = new HashMap<>();
        bar.put(BarChartView.START_X_NO_KEY, label);
        bar.put(BarChartView.DOWN_COUNT_KEY, down);
        bar.put(BarChartView.UP_COUNT_KEY, up);
        return bar;
    }

    /** Heights of the drawn bars: down bars (green) first, then up bars (blue). */
    private List<Float> barHeights(ShadowCanvas canvas) {
        List<Float> down = new ArrayList<>();
        List<Float> up = new ArrayList<>();
        // Each drawn path is one bar, and the height of its bounding box is the bar height.
        for (int i = 0; i < canvas.getPathPaintHistoryCount(); i++) {
            RectF bounds = new RectF();
            canvas.getDrawnPath(i).computeBounds(bounds, true);
            (canvas.getDrawnPathPaint(i).getColor() == Color.parseColor("#35b483") ? down : up).add(bounds.height());
        }
        // Down bars come first, so with n bars, index i is the i-th down bar and index n + i is
        // the i-th up bar.
        down.addAll(up);
        return down;
    }

    /** Runs the animation frames of the next millis (the choreographer does not jump ahead). */
    private static void idle(int millis) {
        // Runs ceil(millis / 50) steps of 50 ms each; 2000 ms gives 40 steps, so every frame in
        // between is run.
        for (int step = 0; step < millis; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private List<Float> drawnBars() {
        return barHeights(CustomViewsTest.draw(chart, 400, 300));
    }

    @Test
    public void drawsDownAndUpBarsWithScaleAndXLabels() {
        List<HashMap<String, Object>> data = new ArrayList<>();
        data.add(bar("0h", "50", "25"));
        data.add(bar("1h", "100", "0,5"));
        data.add(bar("2h", "10", "10"));
        chart.setData(data);
        // An interval of 2 labels every second bar, giving "0h" and "2h" but not "1h".
        chart.setInterval(2);
        // Each non-zero mark of the scale is written twice, once for each half, before the x
        // labels.
        chart.setStandardValues(new float[] {0, 50, 100});
        ShadowCanvas canvas = CustomViewsTest.draw(chart, 400, 300);
        // 300 px less the 20 px label band and 12 px margins: 134 px for 100 in each half
        List<Float> heights = barHeights(canvas);
        // 50 of 100 is half of 134 px, which is 67 px.
        assertEquals(67f, heights.get(0), 0.5f);
        assertEquals(134f, heights.get(1), 0.5f);
        // Index 3 is the first up bar: 25 of 100 gives 33.5 px.
        assertEquals(33.5f, heights.get(3), 0.5f);
        // "0,5" is read as 0.5, which gives about 0.67 px.
        assertEquals(0.67f, heights.get(4), 0.1f);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        assertEquals(List.of("50", "50", "100", "100", "0h", "2h"), texts);
    }

    @Test
    public void barsAppearOneByOneAndFollowTheLifecycle() {
        List<HashMap<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            data.add(bar(String.valueOf(i), "100", "100"));
        }
        chart.setData(data);
        chart.setStandardValues(new float[] {0, 100});
        // With the choreographer paused, frames run only when the looper is idled, so the first
        // draw sees the animation not yet started.
        ShadowChoreographer.setPaused(true);
        // The registry is driven by hand, so the owner only has to exist.
        LifecycleOwner owner = () -> null;
        LifecycleRegistry lifecycle = new LifecycleRegistry(owner);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        chart.bindLifecycle(lifecycle);
        assertEquals("hidden while the animation waits", 0f, drawnBars().get(0), 0f);

        List<Float> bars = drawnBars();
        // Polls for up to 60 steps of 50 ms (3 s) until the first bar is at full height, so the
        // check does not depend on the exact animation length.
        for (int frame = 0; frame < 60 && bars.get(0) < 134f; frame++) {
            idle(50);
            bars = drawnBars();
        }
        assertEquals(134f, bars.get(0), 0.5f);
        // At that moment the fourth bar has not started yet, which shows the bars start one after
        // another rather than together.
        assertEquals("the last bar is still hidden when the first is up", 0f, bars.get(3), 0f);
        idle(2000);
        assertTrue(drawnBars().stream().allMatch(height -> Math.abs(height - 134f) < 0.5f));

        // Pausing drops every bar to zero height.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        assertTrue(drawnBars().stream().allMatch(height -> height == 0f));
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // Resuming restarts from the beginning, so the first bar is zero again before any frame
        // runs.
        assertEquals(0f, drawnBars().get(0), 0f);
        // 3000 ms gives 60 steps, enough for the last bar to finish.
        idle(3000);
        assertEquals(134f, drawnBars().get(3), 0.5f);
    }
}
