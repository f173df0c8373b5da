/*
 * Plays an animated image decoded with android.graphics.Movie from a raw resource named in XML,
 * scaled down to fit the view. The constructor decodes the resource and starts the clock. Each
 * onDraw sets the movie time from elapsed uptime, draws the frame and, while the view is marked
 * visible, requests another frame, so the animation runs by redrawing itself. onMeasure uses the
 * movie's size where no exact size is given and computes the factor that drawFrame divides by. A
 * movie that does not loop stays on its last frame once its duration has passed.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.netopen.homenetwork.common.utils.FileUtil;

import java.io.InputStream;

import jordan.umniah.uconnect.R;

/**
 * 包名：com.huawei.netopen.homenetwork.common.view
 */
public class CommonGifView extends AppCompatImageView {
    /**
     * Fallback duration in ms when the movie reports 0, which would otherwise make the modulo in
     * getCurrentFrameTime divide by zero.
     */
    private static final int DEFAULT_FRAME_DURATION = 1000;

    /**
     * The screenState value that means the screen is on.
     */
    private static final int SCREEN_STATE_ON = 1;

    /**
     * Uptime in ms when playback last restarted; frame times count from here.
     */
    private long mMovieStart;

    /**
     * Set once a non-looping movie has run its duration; onDraw then keeps drawing that frame but
     * stops requesting new ones.
     */
    private volatile boolean mFinished;

    private Movie mMovie;

    /**
     * Latest visibility from the screen, view or window callbacks; while false no further frame is
     * requested.
     */
    private boolean mVisible;

    private float mWidthScale;

    private float mHeightScale;

    /**
     * Movie pixels per view pixel, used to shrink the movie to fit.
     */
    private float mScale;

    private int mMovieDuration;

    private boolean mLoop;

    public CommonGifView(Context context) {
        this(context, null);
    }

    public CommonGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mWidthScale = 1.0f;
        this.mHeightScale = 1.0f;
        this.mScale = 1.0f;
        this.mVisible = true;
        this.mMovieDuration = DEFAULT_FRAME_DURATION;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonGifView, defStyleAttr, 0);
        int src = a.getResourceId(R.styleable.CommonGifView_gifSrc, 0);
        this.mLoop = a.getBoolean(R.styleable.CommonGifView_loop, true);
        // Without gifSrc the id is 0 and mMovie stays null, so the view draws and measures as a
        // plain image view.
        if (src > 0) {
            InputStream in = getResources().openRawResource(src);
            this.mMovie = Movie.decodeStream(in);
            FileUtil.closeQuietly(in);
            this.mMovieDuration = this.mMovie.duration() == 0 ? DEFAULT_FRAME_DURATION
                    : this.mMovie.duration();
            restartAnimation();
        }
        a.recycle();
        // The movie is drawn through a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void scheduleNextFrame() {
        // Requests a redraw on the next display frame. That onDraw calls back here, which keeps
        // the animation going until the view stops being visible or the movie finishes.
        if (this.mVisible) {
            postInvalidateOnAnimation();
        }
    }

    private void drawFrame(Canvas canvas) {
        canvas.save();
        // Dividing by mScale shrinks the frame: a 400 px wide movie in an exact 200 px width gives
        // mScale 2, and the frame is drawn at half size from the top-left corner.
        canvas.scale(1.0f / this.mScale, 1.0f / this.mScale);
        this.mMovie.draw(canvas, 0.0f, 0.0f);
        canvas.restore();
    }

    private void restartAnimation() {
        this.mMovieStart = SystemClock.uptimeMillis();
        this.mFinished = false;
        invalidate();
    }

    private int getCurrentFrameTime() {
        long now = SystemClock.uptimeMillis();
        long duration = (long) this.mMovieDuration;
        // Time advances during the first duration, and for ever when mLoop is set. With 1000 ms,
        // 250 ms elapsed gives time 250; at 1200 ms a looping movie is at 200, while a movie that
        // does not loop is marked finished and pinned at 1000.
        int pos = (int) ((now - this.mMovieStart) / duration);
        if (pos < 1 || this.mLoop) {
            return ((int) (now - this.mMovieStart)) % this.mMovieDuration;
        }
        this.mFinished = true;
        return this.mMovieDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.mMovie == null) {
            return;
        }
        if (this.mFinished) {
            drawFrame(canvas);
            return;
        }
        this.mMovie.setTime(getCurrentFrameTime());
        drawFrame(canvas);
        scheduleNextFrame();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (this.mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int movieWidth = this.mMovie.width();
        int movieHeight = this.mMovie.height();
        // Only exact sizes update a scale; other modes keep the previous value.
        if (widthMeasureMode == MeasureSpec.EXACTLY) {
            this.mWidthScale = ((float) movieWidth) / ((float) widthSize);
        }
        if (heightMeasureMode == MeasureSpec.EXACTLY) {
            this.mHeightScale = ((float) movieHeight) / ((float) heightSize);
        }
        // The larger ratio keeps both sides within the view and leaves the aspect ratio unchanged.
        this.mScale = Math.max(this.mWidthScale, this.mHeightScale);
        if (widthMeasureMode != MeasureSpec.EXACTLY) {
            widthSize = movieWidth;
        }
        if (heightMeasureMode != MeasureSpec.EXACTLY) {
            heightSize = movieHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Each visibility callback overwrites mVisible with its latest report, and a visible
        // result restarts the frame loop.
        this.mVisible = screenState == SCREEN_STATE_ON;
        scheduleNextFrame();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.mVisible = visibility == VISIBLE;
        scheduleNextFrame();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.mVisible = visibility == VISIBLE;
        scheduleNextFrame();
    }
}
