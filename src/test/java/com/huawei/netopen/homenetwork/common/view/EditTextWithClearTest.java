package com.huawei.netopen.homenetwork.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextWithClearTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Shows the field at 300 x 100, focused, with "abc" typed. */
    private void showTyped(EditText field) {
        FrameLayout root = new FrameLayout(activity);
        root.addView(field, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);
        root.measure(0, 0);
        root.layout(0, 0, 300, 100);
        field.setText("abc");
        assertNull("no icon before focus", field.getCompoundDrawables()[2]);
        field.requestFocus();
        field.setText("abcd");
        assertNotNull(field.getCompoundDrawables()[2]);
    }

    private static void tap(EditText field, float x) {
        field.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
    }

    @Test
    public void clearIconWhileFocusedAndTypedClearsOnTap() {
        EditTextWithClear field = new EditTextWithClear(activity, null);
        showTyped(field);
        tap(field, 100);
        assertEquals("abcd", field.getInputText());
        tap(field, 290);
        assertEquals("", field.getInputText());
        assertNull(field.getCompoundDrawables()[2]);
        field.setLength(3);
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
}
