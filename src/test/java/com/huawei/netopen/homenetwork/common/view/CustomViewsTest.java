/*
 * Tests the app's custom views by building them in a Robolectric activity, laying them out,
 * drawing them onto a bitmap canvas and reading the recorded draw calls back through ShadowCanvas.
 * Behaviour that depends on time, such as the click debounce, the radar pulse and GIF playback, is
 * moved forward by idling the main looper. Saved state is checked through a real Parcel round
 * trip. ShadowGifMovie replaces the native GIF decoder in the test that uses it; it records what
 * it saw in static fields that the helper reads back. BarChartViewTest uses the draw helper too.
 */
package com.huawei.netopen.homenetwork.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import jordan.umniah.uconnect.R;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Lays the view out at w x h and draws it; returns what was drawn. */
    static ShadowCanvas draw(View view, int w, int h) {
        // Layout comes first because drawing uses the view's bounds; the bitmap gives the canvas
        // the same size.
        view.layout(0, 0, w, h);
        Canvas canvas = new Canvas(Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void badgeShowsTheCountAndHidesOnZero() {
        BadgeView badge = new BadgeView(activity);
        // A new badge starts hidden.
        assertEquals(View.GONE, badge.getVisibility());
        badge.setBadgeCount(7);
        assertEquals("7", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.setBadgeCount(120);
        // A count of 120 is shown as "99+".
        assertEquals("99+", badge.getText().toString());
        // Null text hides the badge while hide-on-null is on; once that is turned off, even a zero
        // count stays visible.
        badge.setText(null);
        assertEquals(View.GONE, badge.getVisibility());
        badge.setHideOnNull(false);
        badge.setBadgeCount(0);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void sideBarTouchCallsBackAndShowsTheLetter() {
        SideBar bar = new SideBar(activity);
        TextView dialog = new TextView(activity);
        bar.setTextDialog(dialog);
        List<String> touched = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(touched::add);
        bar.layout(0, 0, 60, 2000);
        // rows of 60 px after a 95 px margin: y 500 is the 7th letter
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 500, 0));
        assertEquals("G", touched.get(0));
        assertEquals("G", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        // Lifting the finger hides the letter popup but keeps the choice: 6 is the zero-based
        // position of "G".
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 500, 0));
        assertEquals(View.INVISIBLE, dialog.getVisibility());
        assertEquals(6, bar.getChoose());
    }

    @Test
    public void switchButtonClickTogglesAndItsStateIsRestored() {
        // The attribute makes the switch start checked, so the first click turns it off.
        SwitchButton button = new SwitchButton(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.sb_checked, "true").build());
        List<Boolean> changes = new ArrayList<>();
        button.setOnCheckedChangeListener((view, isChecked) -> changes.add(isChecked));
        button.performClick();
        assertFalse(button.isChecked());
        button.performClick();
        assertFalse("a second click within 500 ms is ignored", button.isChecked());
        // Idling 600 ms passes the 500 ms window, so the third click counts; only two changes
        // reach the listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        button.performClick();
        assertTrue(button.isChecked());
        assertEquals(List.of(false, true), changes);

        // The saved state goes through a real Parcel, so it must be writable and rebuildable with
        // the test's class loader, not just held in memory.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(button.onSaveInstanceState(), 0);
        parcel.setDataPosition(0);
        Parcelable state = parcel.readParcelable(getClass().getClassLoader());
        SwitchButton restored = new SwitchButton(activity);
        restored.onRestoreInstanceState(state);
        assertTrue(restored.isChecked());

        // The restored switch is drawn to check its first circle.
        ShadowCanvas canvas = draw(restored, 138, 82);
        assertEquals("the ring around the thumb is white", Color.WHITE, canvas.getDrawnCircle(0).paint.getColor());
    }

    @Test
    public void loadingButtonSpinsUntilTextIsSet() {
        LoadingButton button = new LoadingButton(activity);
        button.setText("Save");
        button.startLoading();
        // The colour is set after loading has started, and the next draw still uses it on the
        // running spinner.
        button.setColor(Color.RED);
        assertTrue(button.isLoading());
        assertFalse(button.isClickable());
        ShadowCanvas canvas = draw(button, 300, 100);
        // While loading, the button draws eight arcs and no text, and the eighth arc has the new
        // colour.
        assertEquals(8, canvas.getArcPaintHistoryCount());
        assertEquals(0, canvas.getTextHistoryCount());
        assertEquals(Color.RED, canvas.getDrawnArc(7).paint.getColor());
        // Setting text ends loading and makes the button clickable again.
        button.setText("Saved");
        assertFalse(button.isLoading());
        assertTrue(button.isClickable());
        assertEquals(0, draw(button, 300, 100).getArcPaintHistoryCount());
    }

    @Test
    public void loadingButtonStopsItsTimerWhenRestartedOrRemoved() {
        LoadingButton button = new LoadingButton(activity);
        button.startLoading();
        activity.setContentView(button);
        // Each step, first restarting the load and then taking the button out of the window, must
        // cancel the timer that ran before it.
        for (Runnable step : new Runnable[] {button::startLoading, () -> activity.setContentView(new View(activity))}) {
            Timer before = ReflectionHelpers.getField(button, "mTimer");
            step.run();
            // Scheduling on a cancelled java.util.Timer throws IllegalStateException, which is how
            // the test detects the cancel.
            assertThrows("cancelled", IllegalStateException.class, () -> before.schedule(button.new LoadingAnimationTask(), 0));
        }
    }

    @Test
    public void ringProgressBarAnimatesToTheTarget() {
        RingProgressBar bar = new RingProgressBar(activity);
        // A target of 50 percent is a sweep of 180°.
        bar.setTargetProgress(50);
        float sweep = 0;
        for (int frame = 0; frame < 60; frame++) {
            ShadowCanvas canvas = draw(bar, 200, 200);
            sweep = canvas.getDrawnArc(0).sweepAngle;
            if (frame == 1) {
                // 3.6° on the second draw is one percent of 360°, so progress moves forward with
                // each draw, without any looper time; 60 draws are more than enough to reach 180°.
                assertEquals(3.6f, sweep, 0.01f);
            }
        }
        assertEquals(180f, sweep, 0.01f);
    }

    @Test
    public void radarPulsesRotatesAndResets() {
        RadarEffectView radar = new RadarEffectView(activity);
        // The inner colour is kept and returned as a colour resource id, not as a resolved colour.
        assertEquals(R.color.white, radar.getInnerCircleColor());
        radar.setInnerCircleColor(R.color.red_dot);
        assertEquals(R.color.red_dot, radar.getInnerCircleColor());
        radar.startAnimation();
        assertTrue(radar.isAnimating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After 1.1 s of animation the pulse rings are drawn too.
        assertEquals("inner circle, its outline and both rings", 4, draw(radar, 300, 210).getCirclePaintHistoryCount());
        radar.stopRotateAnimator();
        radar.reset();
        assertFalse(radar.isAnimating());
        // After stopping and reset, only two circles remain.
        assertEquals(2, draw(radar, 300, 210).getCirclePaintHistoryCount());
    }

    @Test
    public void circleImageIsCroppedRoundWithItsBorder() {
        CircleImageView image = new CircleImageView(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.civ_border_width, "4px").addAttribute(R.attr.civ_border_color, "#FF0000").build());
        // A 200 x 100 bitmap in a 100 x 100 view is cropped to the centre.
        image.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        image.layout(0, 0, 100, 100);
        ShadowCanvas canvas = draw(image, 100, 100);
        // The image circle has a radius of (100 - 2 × 4) / 2 = 46. The border circle has a radius
        // of (100 - 4) / 2 = 48, along the middle of the 4 px stroke.
        assertEquals(46f, canvas.getDrawnCircle(0).radius, 0.01f);
        assertEquals(48f, canvas.getDrawnCircle(1).radius, 0.01f);
        assertEquals(Color.RED, canvas.getDrawnCircle(1).paint.getColor());
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        // Any scale type other than CENTER_CROP is refused.
        assertThrows(IllegalArgumentException.class, () -> image.setScaleType(ImageView.ScaleType.FIT_XY));
        // a shape without a size is drawn like a colour
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.BLUE);
        image.setImageDrawable(shape);
        // The colour-only shape gets the same 46 px circle as the bitmap.
        assertEquals(46f, draw(image, 100, 100).getDrawnCircle(0).radius, 0.01f);
    }

    /** The platform's GIF decoder is native; this stand-in decodes any stream into a 1 s movie. */
    @Implements(Movie.class)
    public static class ShadowGifMovie {
        /**
         * These fields are static because Robolectric creates the shadow instances itself;
         * bytesRead shows the resource stream was read, and lastTime holds the last frame time the
         * view asked for.
         */
        static int bytesRead;
        static int lastTime;

        @Implementation
        protected static Movie decodeStream(InputStream is) throws IOException {
            bytesRead = is.readAllBytes().length;
            // A Movie object is created through its constructor, so the native decoder is never
            // called.
            return ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }

        @Implementation
        protected int duration() {
            return 1000;
        }

        @Implementation
        protected boolean setTime(int time) {
            lastTime = time;
            return true;
        }
    }

    /**
     * Builds the GIF view from a drawable resource, with the loop attribute only when given. It
     * then lets 1200 ms pass, draws once, and returns the frame time the view set.
     */
    private int frameTimeAfter1200Ms(String loop) {
        Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.gifSrc, "@drawable/rotate_image");
        if (loop != null) {
            attrs.addAttribute(R.attr.loop, loop);
        }
        CommonGifView gif = new CommonGifView(activity, attrs.build());
        assertNotEquals(0, ShadowGifMovie.bytesRead);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        draw(gif, 100, 100);
        return ShadowGifMovie.lastTime;
    }

    /**
     * The GIF shadow applies only to this test.
     */
    @Test
    @Config(shadows = ShadowGifMovie.class)
    public void gifPlaysItsRawResourceAndLoopsWhenSet() {
        // With no loop attribute the movie loops, so 1200 ms into a 1000 ms movie is time 1200 mod
        // 1000 = 200. With loop set to false, the time stops at the end, 1000.
        assertEquals(200, frameTimeAfter1200Ms(null));
        assertEquals(1000, frameTimeAfter1200Ms("false"));
    }
}
