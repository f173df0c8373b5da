package com.huawei.netopen.homenetwork.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.huawei.netopen.common.log.Logger;

import com.huawei.netopen.homenetwork.common.activity.WeakHandler;
import com.huawei.netopen.homenetwork.common.utils.DateUtil;

import java.util.Timer;
import java.util.TimerTask;

import jordan.umniah.uconnect.R;

/**
 * The type Loading button.
 */
public class LoadingButton extends TextView {

    /**
     * The paint used to draw the loading arcs.
     */
    Paint mPaint;

    private RectF mArcRect;

    private boolean mLoading;

    private int mProgress;

    private float mStrokeWidth;

    private Timer mTimer;

    /**
     * Overwritten in init with R.color.linkhome_blue.
     */
    private int mColor = 0xff00b4e6;

    /**
     * Instantiates a new Loading button.
     *
     * @param context the context
     */
    public LoadingButton(Context context) {
        super(context);
        init(context);
    }

    /**
     * Instantiates a new Loading button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("NewApi")
    private void init(Context context) {
        mColor = context.getResources().getColor(R.color.linkhome_blue, null);
        mStrokeWidth = DateUtil.dpToPx(context, 1.0F);
        mPaint = new Paint();
        mPaint.setColor(mColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Stop loading.
     */
    public void stopLoading() {
        mLoading = false;
        setClickable(true);
        invalidate();
        if (null != mTimer) {
            // Timer.cancel stops future ticks, but a tick already running still completes.
            mTimer.cancel();
        }
        mProgress = 0;
    }

    /**
     * Is loading boolean.
     *
     * @return the boolean
     */
    public boolean isLoading() {
        return mLoading;
    }

    /**
     * Start loading.
     */
    public void startLoading() {
        // Each call replaces the Timer, cancelling the previous one, with a new background thread.
        // Ticks every 100 ms advance mProgress through 0..7, turning the ring one step per tick.
        mLoading = true;
        mProgress = 0;
        setClickable(false);
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // 每隔0.1秒刷新一次
        mTimer.schedule(new LoadingAnimationTask(), 0, 100);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Spins again when put back on screen while still loading.
        if (mLoading) {
            startLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Off screen the timer thread would keep the view and tick for ever.
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // While loading, neither the text nor the background is drawn.
        if (mLoading) {
            // A square with side getHeight(), centered horizontally and inset by 4 stroke widths,
            // which is half of the thickest 8x stroke, so no dot is clipped. Example: width 300,
            // height 100 and stroke 3 give (112, 12, 188, 88). The width and height halves use
            // integer division.
            mArcRect = new RectF(getWidth() / 2 - getHeight() / 2 + mStrokeWidth * 8 / 2,
                mStrokeWidth * 8 / 2, getWidth() / 2 + getHeight() / 2
                - mStrokeWidth * 8 / 2, getHeight() - mStrokeWidth * 8 / 2);
            // Eight 1-degree arcs with round caps draw as dots of increasing width, 45 degrees
            // apart, starting at the top. mProgress rotates the whole ring one position per tick.
            for (int i = 0; i < 8; i++) {
                mPaint.setStrokeWidth(mStrokeWidth * (i + 1));
                // 45是因为8个方向,360度代表360个，45度代表几个。
                canvas.drawArc(mArcRect, -90 + mProgress * 45 + i * 45, 1, false, mPaint);
            }
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Gets color.
     *
     * @return the color
     */
    public int getColor() {
        return mColor;
    }

    /**
     * Gets minstroke width.
     *
     * @return the minstroke width
     */
    public float getMinstrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Sets color.
     *
     * @param color the color
     */
    public void setColor(int color) {
        this.mColor = color;
        mPaint.setColor(color);
    }

    /**
     * Sets loading.
     *
     * @param loading the loading
     */
    public void setLoading(boolean loading) {
        this.mLoading = loading;
    }

    /**
     * Sets minstroke width.
     *
     * @param minstrokeWidth the minstroke width
     */
    public void setMinstrokeWidth(float minstrokeWidth) {
        this.mStrokeWidth = minstrokeWidth;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (mLoading) {
            // Setting text ends any loading state, so callers restore the label simply by setting
            // it.
            mLoading = false;
            mTimer.cancel();
            mProgress = 0;
            setClickable(true);
            Logger.debug("loadingbutton", "cancle");
        }
        super.setText(text, type);
    }

    /**
     * run() executes on the Timer thread. The redraw is not issued there; it is handed to
     * mHandler, which calls back handleMessage.
     */
    class LoadingAnimationTask extends TimerTask implements WeakHandler.WeakHandlerCallback {
        private final WeakHandler<WeakHandler.WeakHandlerCallback> mHandler = new WeakHandler<>(this);

        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }

        @Override
        public void run() {
            mProgress = (mProgress + 1) % 8;
            mHandler.sendEmptyMessage(1);
        }
    }
}
