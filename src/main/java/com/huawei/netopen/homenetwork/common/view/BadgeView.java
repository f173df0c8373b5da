/*
 * A small TextView badge that shows a count on a red rounded background and hides itself when its
 * text is null or "0". The setText override is the single place visibility is decided, so
 * setBadgeCount and setHideOnNull both route through it. init applies the default look and starts
 * the badge at 0, which hides it.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

import jordan.umniah.uconnect.R;

@SuppressLint("AppCompatCustomView")
public class BadgeView extends TextView {
    /**
     * During the TextView constructor this initialiser has not run yet, so a setText made there
     * sees false and does not hide.
     */
    private boolean hideOnNull = true;

    private int dpToPx(float values) {
        // Rounds to the nearest pixel: 1dp at density 1.5 gives 1.5 + 0.5 = 2.0, so 2 px.
        return (int) (((values * getContext().getResources().getDisplayMetrics().density) + 0.5f));
    }

    private void init() {
        // A newly constructed view has no layout params, so from the constructor this installs
        // wrap-content params anchored top-right.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            FrameLayout.LayoutParams defaultParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.TOP);
            setLayoutParams(defaultParams);
        }

        int leftRightPadding = dpToPx(5);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setPadding(leftRightPadding, dpToPx(1), leftRightPadding, dpToPx(1));
        setBackground(8, this.getResources().getColor(R.color.red_dot));
        setGravity(Gravity.CENTER);
        setHideOnNull(true);
        setBadgeCount(0);
    }

    public boolean isHideOnNull() {
        return hideOnNull;
    }

    public void setBackground(int radiusInDp, int color) {
        int pixels = dpToPx(radiusInDp);
        // Each corner takes an x and a y radius, so four corners need eight values.
        float[] outerRadius = new float[8]; // top-left, top-right, bottom-right, bottom-left
        Arrays.fill(outerRadius, pixels);
        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        ShapeDrawable background = new ShapeDrawable(roundRectShape);
        background.getPaint().setColor(color);
        this.setBackground(background);
    }

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setBadgeCount(int badgeCount) {
        String textValue;
        // Counts above 99 collapse to "99+", for example 150; 0 becomes "0", which is hidden while
        // hideOnNull is on.
        if (badgeCount > 99) {
            textValue = "99+";
        } else {
            textValue = String.valueOf(badgeCount);
        }
        setText(textValue);
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Re-setting the current text re-runs the visibility check with the new flag.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean hide = isHideOnNull() && (text == null || text.toString().equalsIgnoreCase("0"));
        setVisibility(hide ? GONE : VISIBLE);
        super.setText(text, type);
    }
}
