/*
 * Checks two clear-button text fields that behave the same way, one in this package and one in the
 * common UI package. In both, the clear icon is shown in the end compound-drawable slot only while
 * the field has focus and text, a tap on the icon empties the field, and setLength caps the text.
 * showTyped puts each field in a real window so that focus and touch positions work, and tap sends
 * a single release at a chosen x. A right-to-left case checks the common field with its icon at
 * the start.
 */
package com.huawei.netopen.homenetwork.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jordan.umniah.uconnect.R;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithClearTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Shows the field at 300 x 100, focused, with "abc" typed. */
    private void showTyped(EditText field) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(field, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);
        // After measuring, the fixed 300 x 100 layout gives touch x values known positions.
        root.measure(0, 0);
        root.layout(0, 0, 300, 100);
        // This first text is set before focus so the test can check that no icon appears. The
        // second text, after focus, brings the icon in through the text change.
        field.setText("abc");
        assertNull("no icon before focus", field.getCompoundDrawables()[2]);
        field.requestFocus();
        field.setText("abcd");
        // Compound drawables are ordered left, top, right, bottom, so the end slot is index 2, or
        // index 0 in right-to-left layout.
        assertNotNull(field.getCompoundDrawables()[field.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : 2]);
    }

    private EditText[] bothViews(AttributeSet attrs) {
        return new EditText[] {new EditTextWithClear(activity, attrs),
            new com.huawei.netopen.common.ui.view.EditTextWithClear(activity, attrs)};
    }

    private static void tap(EditText field, float x) {
        // A lone ACTION_UP at mid-height (y 50) is enough to trigger a clear.
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
    }

    @Test
    public void clearIconWhileFocusedAndTypedClearsOnTap() {
        EditTextWithClear field = new EditTextWithClear(activity, null);
        showTyped(field);
        // x 100 is over the text, so the text stays.
        tap(field, 100);
        assertEquals("abcd", field.getInputText());
        // x 290 is 10 px from the right edge, over the icon. Once the field is empty the icon is
        // taken away.
        tap(field, 290);
        assertEquals("", field.getInputText());
        assertNull(field.getCompoundDrawables()[2]);
        field.setLength(3);
        // A length of 3 cuts later text: "abcdef" keeps only "abc".
        field.setText("abcdef");
        assertEquals("abc", field.getText().toString());
    }

    @Test
    public void commonClearIconWhileFocusedAndTypedClearsOnTap() {
        com.huawei.netopen.common.ui.view.EditTextWithClear field =
            new com.huawei.netopen.common.ui.view.EditTextWithClear(activity, null);
        showTyped(field);
        tap(field, 100);
        assertEquals("abcd", field.getInputText());
        // the icon sits inside the end padding
        tap(field, 300 - field.getPaddingEnd() - 10);
        assertEquals("", field.getInputText());
        field.setLength(3);
        field.setText("abcdef");
        assertEquals("abc", field.getText().toString());
    }

    @Test
    public void xmlClearIconIsShownAndADrawableSrcDefaultInflates() {
        // Both attributes name the same drawable, and each view must show the icon made from that
        // resource.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.drawablePress, "@drawable/ic_close_circle")
            .addAttribute(R.attr.srcDefault, "@drawable/ic_close_circle").build();
        for (EditText field : bothViews(attrs)) {
            showTyped(field);
            assertEquals(R.drawable.ic_close_circle, shadowOf(field.getCompoundDrawables()[2]).getCreatedFromResId());
        }
    }

    @Test
    public void tapAtTheEndKeepsTheTextOnceTheIconIsGone() {
        // With null attributes both views use their default icons.
        for (EditText field : bothViews(null)) {
            showTyped(field);
            tap(field, 100);
            EditText other = new EditText(activity);
            ((ViewGroup) field.getParent()).addView(other);
            // Moving focus to another field removes the icon, so a later tap where it was no
            // longer clears the text.
            other.requestFocus();
            tap(field, 300 - field.getPaddingEnd() - 10);
            assertEquals("abcd", field.getText().toString());
        }
    }

    @Test
    public void commonRightToLeftTapOnTheIconClears() {
        // Right-to-left layout takes effect only when the application declares RTL support, so the
        // flag is set before the field is built.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        com.huawei.netopen.common.ui.view.EditTextWithClear field =
            new com.huawei.netopen.common.ui.view.EditTextWithClear(activity, null);
        field.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        showTyped(field);
        // the icon sits inside the start padding, 48 px wide
        tap(field, field.getPaddingEnd() + 40);
        assertEquals("", field.getInputText());
    }
}
