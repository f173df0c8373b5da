/*
 * Draws a filled circle with a small drawable orbiting its edge, and around it two concentric
 * rings that grow outward as a pulse runs. Two infinite ValueAnimators drive the drawing. The
 * pulse animator stores a 0–1 progress and the rotate animator stores an angle in degrees, each in
 * an AtomicReference that onDraw reads, and each update calls invalidate. The view's height is
 * forced to 70% of its width, and all circle sizes derive from the height. The color getters fall
 * back to color resources when nothing is set, and onDraw resolves their results through getColor.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.concurrent.atomic.AtomicReference;

import jordan.umniah.uconnect.R;

/**
 * Draws a pulsing radar effect with a rotating marker
 *
 */
public class RadarEffectView extends View
{
    
    /**
     * Pulse progress from 0 to 1, written by the pulse animator and read in onDraw.
     */
    private final AtomicReference<Float> pulseValue = new AtomicReference<>();
    /**
     * Marker angle in degrees, kept within 0 to below 360.
     */
    private final AtomicReference<Float> sweepAngle = new AtomicReference<>();
    private int cylindricalColor;
    private int innerCircleColor;
    private int middleCircleColor;
    /**
     * When false, the orbiting drawable is skipped and the outline is drawn with stroke width 0.
     */
    private boolean haveInnerCircleLine = true;
    
    private final Paint paint;
    
    private final Context context;
    
    private final Drawable rotateDrawable;
    
    private ValueAnimator pulseAnimator;
    private ValueAnimator rotateAnimator;
    
    public RadarEffectView(Context context) {
        this(context, null);
    }
    
    public RadarEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        
        paint = new Paint();
        paint.setAntiAlias(true);
        
        rotateDrawable = context.getResources()
                .getDrawable(R.drawable.rotate_image, null);
        initAnimators();
    }
    
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources()
                .getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density + 0.5f);
        return px;
    }
    
    private void initAnimators() {
        this.pulseValue.set(0F);
        this.pulseAnimator = ValueAnimator.ofFloat(0F, 1F);
        
        this.pulseAnimator.setTarget(this);
        this.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                pulseValue.set((Float) valueAnimator.getAnimatedValue());
                invalidate();
            }
        });
        this.pulseAnimator.setDuration(1500);
        
        this.sweepAngle.set(0F);
        this.rotateAnimator = ValueAnimator.ofFloat(0F, 1F);
        
        this.rotateAnimator.setTarget(this);
        this.rotateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                
                // The 270 offset makes value 0 put the marker at the top, since canvas y grows
                // downward; the result then wraps into 0–360. Example: value 0.25 gives 360, which
                // wraps to 0, the right side.
                float value = valueAnimator.getAnimatedValue() != null ? (Float) valueAnimator.getAnimatedValue() : 0f;
                float angle = 270f + (360f * value);
                if (angle >= 360f)
                {
                    angle -= 360f;
                }
                
                sweepAngle.set(angle);
                invalidate();
            }
        });
        this.rotateAnimator.setDuration(2000);
    }
    
    /**
     * Reports only the pulse animator's state.
     */
    public boolean isAnimating() {
        return this.pulseAnimator.isRunning();
    }
    
    public void startAnimation() {
        this.pulseAnimator.start();
        this.rotateAnimator.start();
    }
    
    public void startRotateAnimator() {
        this.rotateAnimator.start();
    }
    
    /**
     * Cancels both animators and clears the pulse so the rings vanish; the sweep angle keeps its
     * last value, so the marker stays where it stopped.
     */
    public void reset() {
        if (this.pulseAnimator != null && this.pulseAnimator.isRunning())
        {
            this.pulseAnimator.cancel();
        }
        if (this.rotateAnimator != null && this.rotateAnimator.isRunning())
        {
            this.rotateAnimator.cancel();
        }
        this.pulseValue.set(0F);
        invalidate();
    }
    
    public void stopRotateAnimator() {
        this.rotateAnimator.cancel();
    }
    
    /**
     * Zero means unset and yields a default color resource ID; onDraw passes the result to
     * getColor, so the setters expect resource IDs too.
     */
    public int getCylindricalColor() {
        return this.cylindricalColor == 0 ? R.color.white10 : this.cylindricalColor;
    }
    
    public int getInnerCircleColor() {
        return this.innerCircleColor == 0 ? R.color.white : this.innerCircleColor;
    }
    
    public int getMiddleCircleColor() {
        return this.middleCircleColor == 0 ? R.color.white15 : this.middleCircleColor;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        
        float value = this.pulseValue.get();
        
        // Geometry comes from the height minus 5 pixels: the radius is a quarter of it and the
        // center sits halfway down. Example: height 205 gives size 200, radius 50, centerY 100.
        int size = getHeight() - 5;
        int radius = size / 4;
        int centerY = size / 2;
        
        int innerCircle;
        int outerRing;
        
        // The first half of the pulse grows the middle ring up to size/8; the second half holds it
        // there and grows the outer ring. With size 200, value 0.3 gives innerCircle 15 and
        // outerRing 0, and value 0.9 gives innerCircle 25 and outerRing 20.
        if (value <= 0.5)
        {
            innerCircle = (int) (size * value / 4.0F);
            outerRing = 0;
        }
        else
        {
            outerRing = (int) (size * (value - 0.5) / 4.0);
            innerCircle = (int) (size * (0.5) / 4.0);
        }
        
        // The two-argument getColor that takes a theme is used only from API 23 on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            paint.setColor(getResources().getColor(getInnerCircleColor(), null));
        }
        else
        {
            paint.setColor(getResources().getColor(getInnerCircleColor()));
        }
        
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        
        int x = (int) (centerX + radius * Math.cos(Math.toRadians(this.sweepAngle.get())));
        int y = (int) (centerY + radius * Math.sin(Math.toRadians(this.sweepAngle.get())));
        
        if (haveInnerCircleLine)
        {
            // A 16×16 pixel box centered on the point on the circle's edge at sweepAngle.
            rotateDrawable.setBounds(x - 8, y - 8, x + 8, y + 8);
            
            rotateDrawable.draw(canvas);
        }
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
        {
            paint.setColor(getResources().getColor(R.color.white30, null));
        }
        else
        {
            paint.setColor(getResources().getColor(R.color.white30));
        }
        
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(haveInnerCircleLine ? 2 : 0);
    
        canvas.drawCircle(centerX, centerY, radius, this.paint);
        
        if (outerRing > 0)
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                paint.setColor(getResources().getColor(getCylindricalColor(), null));
            }
            else
            {
                paint.setColor(getResources().getColor(getCylindricalColor()));
            }
            
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(outerRing);
            
            // A stroke is centered on its path, so the radius adds half the stroke width plus
            // one-pixel gaps to sit outside the middle ring. Example: radius 50, innerCircle 25,
            // outerRing 20 gives 50+1+25+10+1 = 87.
            canvas.drawCircle(centerX,
                    centerY,
                    radius + 1 + innerCircle + (outerRing / 2) + 1,
                    this.paint);
        }
        if (innerCircle > 0)
        {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                paint.setColor(getResources().getColor(getMiddleCircleColor(), null));
            }
            else
            {
                paint.setColor(getResources().getColor(getMiddleCircleColor()));
            }
            
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(innerCircle);
            
            // Example: radius 50 and innerCircle 25 give 50+1+12+1 = 64, so the ring's inner edge
            // starts just outside the base circle.
            canvas.drawCircle(centerX, centerY, radius + 1 + (innerCircle / 2) + 1, this.paint);
        }
        super.onDraw(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int width = getMeasuredWidth();
        // The height is 70% of the measured width, whatever the height spec asks; for example,
        // width 300 gives height 210.
        setMeasuredDimension(width, width * 7 / 10);
    }
    
    public void setCylindricalColor(int cylindricalColor) {
        this.cylindricalColor = cylindricalColor;
    }
    
    public void setHaveInnerCircleLine(boolean haveInnerCircleLine) {
        this.haveInnerCircleLine = haveInnerCircleLine;
    }
    
    public void setInnerCircleColor(int innerCircleColor) {
        this.innerCircleColor = innerCircleColor;
    }
    
    public void setMiddleCircleColor(int middleCircleColor) {
        this.middleCircleColor = middleCircleColor;
    }
}
