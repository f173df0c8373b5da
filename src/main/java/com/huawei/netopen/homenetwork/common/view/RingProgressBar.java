/*
 * Draws a circular progress indicator: a faint full circle with a rounded arc over it that grows
 * clockwise from the top. setTargetProgress restarts the arc from zero, and each onDraw adds one
 * step and invalidates again until the target is reached, so the growth is animated one frame at a
 * time. Progress is kept internally in tenths of a percent.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.netopen.homenetwork.common.application.BaseApplication;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;

import jordan.umniah.uconnect.R;

public class RingProgressBar extends View 
{
    private static final float DEFAULT_STROKE_WIDTH = 11.5F;
    
    private static final float DEFAULT_RADIUS = 50F;
    
    private static final int PROGRESS_STEP_SCALE = 10;
    
    /**
     * A full ring is 1000 internal units, that is 100 percent times 10.
     */
    private static final int MAX_PROGRESS = 100 * PROGRESS_STEP_SCALE;
    
    private static final int PROGRESS_STEP = 1 * PROGRESS_STEP_SCALE;
    
    private static final int FULL_CIRCLE_DEGREES = 360;
    
    private static final int SHADOW_RADIUS = 5;
    
    private static final int START_ANGLE = -90;
    
    private static final int ANIMATION_DELAY = 150;
    
    private static final float RADIUS_OFFSET_DP = 4.5F;
    
    private float strokeWidth = DateUtil.dpToPx(BaseApplication.getInstance().getBaseContext(), DEFAULT_STROKE_WIDTH);
    
    private float radius = DateUtil.dpToPx(BaseApplication.getInstance().getBaseContext(), DEFAULT_RADIUS);
    
    private int viewWidth;
    
    private int viewHeight;
    
    private int targetProgress;
    
    private Paint backgroundPaint;
    
    private Paint progressPaint;
    
    /**
     * Starts at 10, so a 3.6 degree arc shows before any target is set.
     */
    private int currentProgressValue = 10;
    
    private RectF arcBounds;
    
    public RingProgressBar(Context context) 
    {
        super(context);
        initPaints();
    }
    
    public RingProgressBar(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
        initPaints();
    }
    
    public RingProgressBar(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
        initPaints();
    }
    
    private int measureSize(int measureSpec) {
        int size = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // Without an exact size the view asks for the diameter plus one stroke width, half
                // a stroke on each side of the circle; EXACTLY keeps the given size.
                size = (int) (radius * 2 + strokeWidth);
                break;
        }
        return size;
    }
    
    public static int getRadiusOffset(Context context) {
        // Half the default radius minus 4.5 dp, each converted to pixels by DateUtil.dpToPx before
        // the subtraction.
        return DateUtil.dpToPx(context, DEFAULT_RADIUS) / 2 - DateUtil.dpToPx(context, RADIUS_OFFSET_DP);
    }
    
    private void initPaints() 
    {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getContext().getColor(R.color.text_white_10_v3));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        
        progressPaint = new Paint();
        progressPaint.setColor(getContext().getColor(R.color.text_white_v3));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setShadowLayer(SHADOW_RADIUS, 0, 0, getContext().getColor(R.color.text_white_v3));
    }
    
    private void initArcBounds() {
        // Built only on the first draw, centred in the measured size; later radius or size changes
        // reuse these bounds.
        if (null == arcBounds) {
            arcBounds = new RectF();
            int diameter = (int) (radius * 2);
            int offsetX = (viewWidth - diameter) / 2;
            int offsetY = (viewHeight - diameter) / 2;
            arcBounds.set(offsetX, offsetY, offsetX + diameter, offsetY + diameter);
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        initArcBounds();
        // 将进度值换算为度数
        float sweepAngle = (float) currentProgressValue / MAX_PROGRESS * FULL_CIRCLE_DEGREES;
        // 画背景圆圈
        canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, backgroundPaint);
        // 画进度圆弧
        canvas.drawArc(arcBounds, START_ANGLE, sweepAngle, false, progressPaint);
        // 设置进度，控制进度条增长动画
        if (currentProgressValue < targetProgress) {
            // Example: setTargetProgress(75) gives target 750; the arc grows 10 units (3.6
            // degrees) per frame and stops after 75 frames at 270 degrees. Targets are multiples
            // of 10, so it lands exactly.
            currentProgressValue += PROGRESS_STEP;
            // 继续画动画
            invalidate();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureSize(widthMeasureSpec);
        viewHeight = measureSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }
    
    public void setRadius(float radius) {
        this.radius = radius;
    }
    
    public void setStrokeWidth(float strokeWidth) {
        // Later read only by measureSize; both paints keep the stroke width set in initPaints.
        this.strokeWidth = strokeWidth;
    }
    
    public void setTargetProgress(int progress) {
        // The same target returns without touching the animation; a new one restarts the arc from
        // 0, even when it is larger than the current value.
        if (targetProgress == progress * PROGRESS_STEP_SCALE) {
            return;
        }
        currentProgressValue = 0;
        targetProgress = progress * PROGRESS_STEP_SCALE;
        invalidate();
    }
    
}
