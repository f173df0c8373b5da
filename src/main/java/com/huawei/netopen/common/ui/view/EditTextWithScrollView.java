/*
 * Changes only touch handling; both constructors behave as a plain EditText's.
 */
package com.huawei.netopen.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A multi-line EditText inside a scrolling page: while its own text can scroll, a drag scrolls the
 * text, not the page.
 */
public class EditTextWithScrollView extends EditText {
    public EditTextWithScrollView(Context context) {
        super(context);
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only when the text overflows in either direction; a field whose text fits leaves the
        // page scrolling as usual.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Stops the ancestors from intercepting until the finger lifts or the gesture is
            // cancelled, then releases them for the next gesture.
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
