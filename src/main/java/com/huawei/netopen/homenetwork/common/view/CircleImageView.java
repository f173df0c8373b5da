/*
 * Draws the view's image clipped to a circle, with an optional ring border around it. Each image
 * setter turns its input into a Bitmap. initializeBitmap then wraps that bitmap in a BitmapShader,
 * derives the border and image radii from the current view size, and fits the shader with a
 * centre-crop matrix; onDraw paints those circles. The mReady and mPendingSetup flags hold that
 * work back for a setter called before setup has run, such as one made while the superclass
 * constructor runs, and onSizeChanged repeats it for each new size. The scale type is fixed at
 * CENTER_CROP.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import jordan.umniah.uconnect.R;

/**
 * 包名：com.huawei.netopen.homenetwork.common.view
 * 描述：圆形图片类
 */
public class CircleImageView extends AppCompatImageView {
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    private static final int DEFAULT_BORDER_WIDTH = 0;

    private static final int DEFAULT_SHADOW_COLOR = Color.BLACK;

    private static final int DEFAULT_SHADOW_WIDTH = 0;

    /**
     * The only scale type accepted: getScaleType always reports it and setScaleType throws for any
     * other value.
     */
    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * Bitmap taken from the current image; null when there is none or conversion failed, and then
     * initializeBitmap leaves the previous shader and radii as they were.
     */
    private Bitmap mBitmap;

    /**
     * Area inside the border stroke; the image circle and the shader matrix are both fitted to it.
     */
    private final RectF mBorderRect = new RectF();

    private final RectF mDrawableRect = new RectF();

    private final Matrix mShaderMatrix = new Matrix();

    private final Paint mBitmapPaint = new Paint();

    private final Paint mBorderPaint = new Paint();

    private final Paint mShadowPaint = new Paint();

    private int mBorderColor = DEFAULT_BORDER_COLOR;

    private int mBorderWidth = DEFAULT_BORDER_WIDTH;

    private int mBitmapWidth;

    private BitmapShader mBitmapShader;

    private float mCircleRadius;

    /**
     * Radius the border stroke is centred on, half the border width outside mCircleRadius, so the
     * stroke's inner edge meets the image and its outer edge the view edge. With a 100 px square
     * view and a 4 px border it is 48, the image radius is 46, and the stroke covers 46 to 50.
     */
    private float mBorderRadius;

    private int mBitmapHeight;

    /**
     * Set when initializeBitmap is called before setup; setup then runs the deferred call once and
     * clears it.
     */
    private boolean mPendingSetup;

    /**
     * False until setup runs; meanwhile initializeBitmap only records a pending request.
     */
    private boolean mReady;

    /**
     * Instantiates a new Circle image view.
     *
     * @param context the context
     */
    public CircleImageView(Context context) {
        super(context);
        setup();
    }

    /**
     * Instantiates a new Circle image view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        // The three-argument constructor already calls setup, so this second call only reapplies
        // the scale type, as the pending flag has been cleared by then.
        this(context, attrs, 0);
        setup();
    }

    /**
     * Instantiates a new Circle image view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.circleimageview, defStyleAttr, 0);
        // The border width is read in pixels.
        // A missing attribute keeps the defaults, which means no border.
        mBorderWidth = a.getDimensionPixelSize(R.styleable.circleimageview_civ_border_width,
                DEFAULT_BORDER_WIDTH);
        mBorderColor = a.getColor(R.styleable.circleimageview_civ_border_color, DEFAULT_BORDER_COLOR);
        a.recycle();
        // Runs after the border attributes are read, so a pending bitmap is laid out with the
        // configured border.
        setup();
    }

    /**
     * Gets bitmap from drawable.
     *
     * @param drawable the drawable
     * @return the bitmap from drawable
     */
    private static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is used directly; any other drawable is drawn into a new
        // ARGB_8888 bitmap sized by the helpers below.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(getBitmapWidth(drawable), getBitmapHeight(drawable),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static int getBitmapWidth(Drawable drawable) {
        // A ColorDrawable, or any drawable such as a shape without a size, reports no intrinsic
        // size, so it is rendered into a 1x1 bitmap that CLAMP tiling then spreads over the circle.
        return drawable instanceof ColorDrawable ? 1 : Math.max(1, drawable.getIntrinsicWidth());
    }

    private static int getBitmapHeight(Drawable drawable) {
        return drawable instanceof ColorDrawable ? 1 : Math.max(1, drawable.getIntrinsicHeight());
    }

    private void setup() {
        // Calls the superclass directly, because the override below only validates and never
        // passes the type on.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        mReady = true;
        if (mPendingSetup) {
            initializeBitmap();
            mPendingSetup = false;
        }
    }

    private void initializeBitmap() {
        if (!mReady) {
            mPendingSetup = true;
            return;
        }
        if (null == mBitmap) {
            return;
        }
        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setShader(mBitmapShader);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mShadowPaint.setStyle(Paint.Style.STROKE);
        mShadowPaint.setAntiAlias(true);
        mShadowPaint.setColor(DEFAULT_SHADOW_COLOR);
        mShadowPaint.setStrokeWidth(DEFAULT_SHADOW_WIDTH);
        mBitmapHeight = mBitmap.getHeight();
        mBitmapWidth = mBitmap.getWidth();
        // Uses the current view size, which is zero before the first layout; onSizeChanged
        // recomputes everything once the size is known.
        mDrawableRect.set(0, 0, getWidth(), getHeight());
        mBorderRadius = Math.min(
                (mDrawableRect.height() - mBorderWidth - DEFAULT_SHADOW_WIDTH) / 2.0f,
                (mDrawableRect.width() - mBorderWidth - DEFAULT_SHADOW_WIDTH) / 2.0f);
        // Insets by the border width on each side: a 100x80 view with a 4 px border gives
        // (4,4)-(96,76), so mCircleRadius is 36.
        mBorderRect.set(DEFAULT_SHADOW_WIDTH + mBorderWidth, DEFAULT_SHADOW_WIDTH + mBorderWidth,
                mDrawableRect.width() - (DEFAULT_SHADOW_WIDTH + mBorderWidth),
                mDrawableRect.height() - (DEFAULT_SHADOW_WIDTH + mBorderWidth));
        mCircleRadius = Math.min(mBorderRect.height() / 2.0f, mBorderRect.width() / 2.0f);
        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        mShaderMatrix.set(null);
        float scale;
        float dx;
        float dy;
        // Compares aspect ratios by cross-multiplying. A bitmap relatively wider than mBorderRect
        // is scaled to its height and cropped at the sides; otherwise it is scaled to its width
        // and cropped top and bottom. A 200x100 bitmap in a 92x72 rect gives scale 0.72, a scaled
        // width of 144 and dx = -26.
        if (mBitmapWidth * mBorderRect.height() > mBorderRect.width() * mBitmapHeight) {
            scale = mBorderRect.height() / (float) mBitmapHeight;
            dx = (mBorderRect.width() - mBitmapWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = mBorderRect.width() / (float) mBitmapWidth;
            dx = 0;
            dy = (mBorderRect.height() - mBitmapHeight * scale) * 0.5f;
        }
        mShaderMatrix.setScale(scale, scale);
        // The offset is rounded to whole pixels with (int)(dx + 0.5), which truncates toward zero,
        // then shifted past the border.
        mShaderMatrix
            .postTranslate((int) (dx + 0.5f) + DEFAULT_SHADOW_WIDTH + mBorderWidth,
                    (int) (dy + 0.5f) + DEFAULT_SHADOW_WIDTH + mBorderWidth);
        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        // Both circles share the view centre; the border is painted after the image so it overlaps
        // the image's edge.
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, mCircleRadius,
                mBitmapPaint);
        // A stroke width of 0 would draw a hairline, so no border is drawn in that case.
        if (mBorderWidth != 0) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, mBorderRadius,
                    mBorderPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes every radius and the shader matrix.
        initializeBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmap = bm;
        initializeBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mBitmap = getBitmapFromDrawable(drawable);
        initializeBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mBitmap = getBitmapFromDrawable(getDrawable());
        initializeBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        mBitmap = getBitmapFromDrawable(getDrawable());
        initializeBitmap();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(
                String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
