/*
 * Draws a rounded bar beneath a row of title views and slides it as a ViewPager scrolls.
 * setupWithPager stores the title views and registers a page-change listener, which records the
 * current page and how far it has scrolled toward the next page, then invalidates. draw blends the
 * left and right edges of the current and next title views by that fraction and fills a pill
 * spanning the full view height. setupWithPager must be called before the first draw, because the
 * edge lookups read titleViews.
 */
package com.huawei.netopen.homenetwork.ont.device.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import jordan.umniah.uconnect.R;

/**
 * 滑动下划线
 */

public class PagerTitleIndicator extends View {

    /**
     * Indexed by page position. Each view's getLeft and getRight, which are relative to its own
     * parent, are used directly as x positions on this view's canvas.
     */
    private View[]    titleViews;

    private Paint     paint;

    private int       currentPosition = 0;

    /**
     * Fraction of the way from currentPosition to the next page, as reported by onPageScrolled.
     */
    private float     positionOffset  = 0f;

    public PagerTitleIndicator(Context context) {
        super(context);
        initPaint();
    }

    public PagerTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PagerTitleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public PagerTitleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    /**
     * Linear blend truncated to int: with left 100, right 300 and offset 0.25, this gives 100*0.75
     * + 300*0.25 = 150.
     */
    private int interpolate(int left, int right) {
        return (int) (left * (1 - positionOffset) + right * positionOffset);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.theme_color_v3));
    }

    private int getTargetLeft() {
        // On the last page there is no next view to blend with, so the bar stays on the last title
        // and currentPosition + 1 is never read out of bounds.
        if (currentPosition >= titleViews.length - 1) {
            return titleViews[titleViews.length - 1].getLeft();
        }
        return interpolate(titleViews[currentPosition].getLeft(), titleViews[currentPosition + 1].getLeft());
    }

    private int getTargetRight() {
        if (currentPosition >= titleViews.length - 1) {
            return titleViews[titleViews.length - 1].getRight();
        }
        return interpolate(titleViews[currentPosition].getRight(), titleViews[currentPosition + 1].getRight());
    }

    public void setupWithPager(ViewPager viewPager, View... views) {
        titleViews = views;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                // The qualified this is needed because the parameter has the same name as the
                // field.
                PagerTitleIndicator.this.positionOffset = positionOffset;
                invalidate();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // Calls super first so the bar is painted over the view's background.
        super.draw(canvas);
        int height = getHeight();
        RectF rectF = new RectF(getTargetLeft(), 0, getTargetRight(), height);
        // The radius is half the height by integer division, so the ends are fully round; a height
        // of 6 gives radius 3.
        canvas.drawRoundRect(rectF, height / 2, height / 2, paint);
    }
}
