/*
 * Draws a pill-shaped on/off switch that toggles on click. onMeasure sizes it 46 dp wide and 0.6
 * of that high when the parent does not fix it, and onSizeChanged fits a track of the same 0.6
 * ratio into the padded area. onDraw paints the track in the on or off colour and puts the thumb
 * at its right or left end. Clicks go through onClick, which tells the listener first and then
 * flips the state, while setChecked and toggle change it without the listener; the checked flag
 * survives state save and restore.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.netopen.homenetwork.common.utils.DateUtil;

import jordan.umniah.uconnect.R;

/**
 * 自定义的开关按钮控件。
 */
public class SwitchButton extends View implements View.OnClickListener 
{
    private static final int COLOR_WHITE = 0xFFFFFFFF;
    
    private static final float HEIGHT_RATIO = 0.6F;
    
    private static final boolean DEFAULT_ENABLED = true;
    
    private static final int DEFAULT_THUMB_COLOR = 0xFFFFFFFF;
    
    private static final int STROKE_WIDTH = 6;
    
    /**
     * Field initialisers run after super() returns, so resources are available and this is set
     * before the constructor uses it as the off-colour default.
     */
    private final int defaultOffColor = getResources().getColor(R.color.gray_btn_color_v3);
    
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    private int onColor;
    
    private int offColor;
    
    private int viewWidth;
    
    private int viewHeight;
    
    private int rectLeft;
    
    private int rectTop;
    
    private int rectRight;
    
    private int rectBottom;
    
    private int circleRadius;
    
    private int circleCenterX;
    
    private int circleCenterY;
    
    private int thumbColor;
    
    private int rectHeight;
    
    private boolean hasValidSize;
    
    private boolean isChecked;
    
    private boolean clickable;
    
    private OnCheckedChangeListener onCheckedChangeListener;
    
    public SwitchButton(Context context) 
    {
        this(context, null);
        // The chained constructor runs with null attributes, taking every styleable default, and
        // the flag is then overwritten.
        this.isChecked = false;
    }
    
    public SwitchButton(Context context, boolean isEnabled) 
    {
        this(context, null);
        this.isChecked = isEnabled;
    }
    
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        this.isChecked = attributes.getBoolean(R.styleable.SwitchButton_sb_checked, false);
        this.onColor = attributes.getColor(R.styleable.SwitchButton_sb_on_color, context.getColor(R.color.theme_color_v3));
        this.thumbColor = attributes.getColor(R.styleable.SwitchButton_sb_thumb_color, DEFAULT_THUMB_COLOR);
        this.clickable = attributes.getBoolean(R.styleable.SwitchButton_sb_clickable, DEFAULT_ENABLED);
        this.offColor = attributes.getColor(R.styleable.SwitchButton_sb_off_color, defaultOffColor);
        // The TypedArray is recycled only after all values are copied into fields.
        attributes.recycle();
        initPaints();
    }
    
    private void initPaints() 
    {
        backgroundPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        // The view is its own click listener, so a later setOnClickListener call from outside
        // replaces the toggling.
        setOnClickListener(this);
        
        strokePaint.setColor(COLOR_WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
    }
    
    public boolean isChecked() {
        return isChecked;
    }
    
    public void toggle() {
        isChecked = !isChecked();
        invalidate();
    }
    
    @Override
    public void onClick(View view) 
    {
        // With clickable false, or a click that DateUtil.isFastClick rejects, nothing changes.
        if (clickable) {
            if (!DateUtil.isFastClick(getContext())) {
                if (onCheckedChangeListener != null) {
                    // The listener gets the new value before toggle runs, so isChecked() inside
                    // the callback still returns the old one.
                    onCheckedChangeListener.onCheckedChanged(this, !isChecked);
                }
                toggle();
            }
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) 
    {
        int cx;
        int cy;
        if (this.isChecked) {
            this.backgroundPaint.setColor(this.onColor);
            // The thumb centre sits half a track height in from the right end when checked, or
            // from the left end when not, so it touches the track's rounded end.
            cx = rectRight - rectHeight / 2;
            cy = rectBottom - rectHeight / 2;
        } else {
            this.backgroundPaint.setColor(this.offColor);
            cx = rectLeft + rectHeight / 2;
            cy = rectTop + rectHeight / 2;
        }
        this.circleCenterX = cx;
        this.circleCenterY = cy;
        this.circleRadius = rectHeight / 2;
        RectF rect = new RectF();
        rect.left = this.rectLeft;
        rect.top = this.rectTop;
        rect.right = this.rectRight;
        rect.bottom = this.rectBottom;
        
        // 3绘制背景
        canvas.drawRoundRect(rect, this.circleRadius, this.circleRadius, this.backgroundPaint);
        
        // A white 3 px ring at the full thumb radius, then the thumb fill 6 px smaller, leaving a
        // band of track colour inside the ring.
        canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, strokePaint);
        // 绘制按钮
        canvas.drawCircle(this.circleCenterX, this.circleCenterY, this.circleRadius - STROKE_WIDTH, this.thumbPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
    {
        // 宽度控制
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // 46 dp rounded to the nearest pixel plus horizontal padding; AT_MOST caps it at the
            // parent's limit. Example: at density 3 this is 138 px without padding.
            int defaultWidth = (int) (46f * this.getResources().getDisplayMetrics().density + 0.5f) + this.getPaddingLeft() + this.getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(defaultWidth, width);
            } else {
                width = defaultWidth;
            }
        }
        // 高度控制
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            // Height follows the measured width, so a 138 px width gives 82 px before padding.
            int defaultHeight = (int) (HEIGHT_RATIO * width) + this.getPaddingTop() + this.getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(defaultHeight, height);
            } else {
                height = defaultHeight;
            }
        }
        this.setMeasuredDimension(width, height);
    }
    
    @Override
    public void onRestoreInstanceState(Parcelable state) 
    {
        // Anything other than ButtonSavedState is ignored, including its superclass part.
        if (!(state instanceof ButtonSavedState)) {
            return;
        }
        ButtonSavedState savedState = (ButtonSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.isChecked = savedState.isChecked();
        invalidate();
    }
    
    @Override
    public Parcelable onSaveInstanceState() 
    {
        Parcelable superState = super.onSaveInstanceState();
        ButtonSavedState savedState = new ButtonSavedState(superState);
        savedState.setChecked(this.isChecked);
        return savedState;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // 1判断图画布是否已给定有效的尺寸
        this.viewWidth = w;
        this.viewHeight = h;
        // The view must be larger than its padding in both directions; if not, the track fields
        // keep their previous values.
        this.hasValidSize = (this.viewWidth > this.getPaddingLeft() + this.getPaddingRight()) && (this.viewHeight > this.getPaddingBottom() + this.getPaddingTop());
        // 2计算背景有效区域
        if (hasValidSize) {
            // 控件区可绘制区宽高
            int validWidth = this.viewWidth - this.getPaddingLeft() - this.getPaddingRight();
            int validHeight = this.viewHeight - this.getPaddingTop() - this.getPaddingBottom();
            
            // Example: 100×100 content is taller than 60, so deltaY is (100 - 60) / 2 = 20 and the
            // track is 100×60.
            if (validWidth * HEIGHT_RATIO < validHeight) {// 有效绘制区宽度已知，高度以宽度为基准从中心点调大调小
                this.rectLeft = this.getPaddingLeft();
                this.rectRight = this.viewWidth - this.getPaddingRight();
                int deltaY = (int) (validHeight - validWidth * HEIGHT_RATIO) / 2;
                this.rectTop = this.getPaddingTop() + deltaY;
                this.rectBottom = this.viewHeight - this.getPaddingBottom() - deltaY;
            } else {// 有效绘制区高度已知，宽度从两侧向内收缩
                this.rectTop = this.getPaddingTop();
                this.rectBottom = this.viewHeight - this.getPaddingBottom();
                // For example, 200×100 content gives deltaX (200 - 166) / 2 = 16, so the track is
                // 168×100.
                int deltaX = (int) (validWidth - validHeight / HEIGHT_RATIO) / 2;
                this.rectLeft = this.getPaddingLeft() + deltaX;
                this.rectRight = this.viewWidth - this.getPaddingRight() - deltaX;
            }
            // rectHeight sets both the corner radius and the thumb size in onDraw.
            this.rectHeight = this.rectBottom - this.rectTop;
        }
    }
    
    public void setChecked(boolean checked) {
        // Does not call the listener.
        this.isChecked = checked;
        invalidate();
    }
    
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
    
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton switchButton, boolean isChecked);
    }
}
