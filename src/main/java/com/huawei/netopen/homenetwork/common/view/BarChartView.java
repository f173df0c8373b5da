/*
 * Draws a mirrored bar chart: for each data point one bar rises from the middle of the view and a
 * second bar hangs below a horizontal band holding the x-axis labels. setData fills dataList and
 * labels, setStandardValues fixes the y scale and grid lines, and onDraw recomputes margins, pixel
 * scale and bar spacing on every frame before drawing scale labels, x labels, grid lines and bars.
 * startAnimation reveals bars one by one through animProgress, which getBarScale reads while
 * drawing. bindLifecycle hides bars on pause and restarts the reveal on resume, and must be called
 * before any reveal ends because the end listener reads the lifecycle.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.netopen.homenetwork.common.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jordan.umniah.uconnect.R;

/**
 * 网络信息柱状图
 *
 */
@SuppressWarnings({"PMD.TooManyMethods", "PMD.ExceptionAsFlowControl", "CPD-END"})
public class BarChartView extends View {
    /**
     * 一天24小时,以自然天为一格标签使用的
     */
    private static final int WIDE_LABEL_COUNT = 25;

    /**
     * 一周七天使用的
     */
    private static final int NARROW_LABEL_COUNT = 7;

    /**
     * 单格
     */
    private static final int SINGLE_STEP = 1;

    /**
     * 双格
     */
    private static final int DOUBLE_STEP = 2;

    /**
     * 三格
     */
    private static final int TRIPLE_STEP = 3;

    /**
     * 四格
     */
    private static final int QUAD_STEP = 4;

    /**
     * 每列宽度的等分份数
     */
    private static final float COLUMN_PARTS = 5.0f;

    /**
     * X轴标签纵向偏移
     */
    private static final float LABEL_OFFSET_RATIO = 0.65f;

    /**
     * 下行频带key
     */
    private static final String KEY_DOWN = "top";

    /**
     * 上行频带key
     */
    private static final String KEY_UP = "bottom";

    // COMMA and DOT let parseValue accept a decimal comma such as "1,5".
    private static final String COMMA = ",";

    private static final String DOT = ".";

    /**
     * 默认间隔
     */
    private static final int DEFAULT_STEP = 1;

    /**
     * 首个元素的位置
     */
    private static final int ZERO_INDEX = 0;

    private static final int SHORT_ANIMATION_DURATION = 350;

    private static final int ANIMATION_DURATION = 1500;

    /**
     * 数据集Map 下行流量标签（key）
     */
    public static final String DOWN_COUNT_KEY = "downCount";

    /**
     * 数据集Map 上行流量标签（key）
     */
    public static final String UP_COUNT_KEY = "upCount";

    /**
     * 数据集Map x轴标签（key）
     */
    public static final String START_X_NO_KEY = "startXNo";

    /**
     * 画笔
     */
    private Paint paint;

    /**
     * chart 高度
     */
    private float chartHeight;

    /**
     * 一列的横向宽度
     */
    private float barWidth;

    /**
     * 间隔宽度
     */
    private float barGap;

    /**
     * 字体高度
     */
    private float labelTextSize;

    /**
     * 左边距
     */
    private float leftMargin;

    /**
     * 上边距
     */
    private float topMargin;

    /**
     * 下边距
     */
    private float bottomMargin;

    // Only every labelInterval-th x label plus the last one is drawn; it is a modulo divisor, so
    // it must be above zero.
    private int labelInterval;

    /**
     * X轴数据标签
     */
    private String[] labels;

    /**
     * 上下行频带的数据集
     */
    private final List<HashMap<String, Float>> dataList = new ArrayList<>();

    /**
     * 频带矩形
     */
    private final RectF barRect = new RectF();

    /**
     * Y轴的基准数组
     */
    private float[] standardValues;

    /**
     * 刻度是否按基准值绘制
     */
    private boolean isPositiveScale;

    /**
     * 资源对象
     */
    private Resources resources;

    /**
     * 频带渐变动画进度
     */
    private float animProgress = 1.0f;

    /**
     * 当前FRG的生命周期
     */
    private Lifecycle lifecycle = null;
    // The reveal currently running; cancelled when a new reveal starts or the lifecycle pauses.
    private AnimatorSet animatorSet = null;

    /**
     * @param context 上下文
     */
    public BarChartView(Context context) {
        super(context);
        initView();
    }

    /**
     * @param context 上下文
     * @param attrs   属性集
     */
    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyleAttr 样式属性
     */
    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * @param context      上下文
     * @param attrs        属性集
     * @param defStyleAttr 样式属性
     * @param defStyleRes  样式属性资源
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BarChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    // Worked example with count 10 and animProgress 0.45: position is 4 and partProgress is 0.1.
    // Bars 0..3 get 1, bar 4 gets (0.45-0.4)/0.1 = 0.5 and so about 0.79, and bars 5..9 get 0.
    // Only called with count > 0.
    private float getBarScale(int index, int count) {
        // 按动画进度逐根渐现
        int position = (int) (animProgress * count);
        float partProgress = 1.0f / count;

        if (index < position) {
            return 1f;
        } else if (index > position) {
            return 0f;
        } else {
            float relProgress = (animProgress - position * partProgress) / partProgress;
            // The cube root makes the bar in progress reach most of its height early in its slice.
            return (float) Math.pow(relProgress, 0.3333333f);
        }
    }

    private float parseValue(HashMap<String, Object> config, String key) {
        // The value is read through its string form, so the key must be present and its text must
        // parse as a float, otherwise parseFloat throws NumberFormatException.
        String value = config.get(key).toString();
        if ((Object) value instanceof Float) {
            return (Float) (Object) value;
        }
        String floatValue = value.toString();
        // Example: "1,5" becomes "1.5" and parses as 1.5.
        if (floatValue.contains(COMMA)) {
            floatValue = floatValue.replace(COMMA, DOT);
        }
        return Float.parseFloat(floatValue);
    }

    private String formatValue(float aFloat) {
        return LanguageUtil.formatFloat(aFloat);
    }

    private void drawScaleLabels(Canvas canvas, float scale) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(resources.getDimension(R.dimen.text_size10));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < standardValues.length; i++) {
            // Index 0 is the baseline at the centre and gets no label; every other value is drawn
            // twice, above the centre and mirrored below the label band.
            if (i == 0) {
                continue;
            }
            float standardValue = standardValues[i];
            String text = formatValue(standardValue);
            // In value mode a label sits value*scale from the centre, otherwise index*scale; with
            // chartHeight 200, last value 50 and scale 2, the value 25 is drawn 50 px away.
            float multiScale = isPositiveScale ? standardValue * scale : i * scale;
            canvas.drawText(text, leftMargin, (chartHeight / 2) + topMargin - multiScale, paint);
            canvas.drawText(text, leftMargin, (chartHeight / 2) + topMargin + labelTextSize + multiScale, paint);
        }
    }

    private void drawBars(Canvas canvas, float offset, float scale) {
        int count = dataList.size();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            // Slots are barWidth + barGap apart starting at offset, and each rectangle is barGap
            // wide.
            barRect.left = (barWidth * i) + offset + (i * barGap);
            barRect.right = (barWidth * i) + offset + (i * barGap) + barGap;

            float top = dataList.get(i).get(KEY_DOWN) * getBarScale(i, count) * scale;
            // A down value taller than the upper half is clamped so the bar stops at topMargin.
            barRect.top = top > chartHeight / 2.0f ? topMargin : ((chartHeight / 2.0f) - top) + topMargin;
            barRect.bottom = (chartHeight / 2.0f) + topMargin;
            drawBar(canvas, true);

            // The up bar starts below the label band, labelTextSize under the centre, and extends
            // downward by value*scale.
            float bottom = (chartHeight / 2.0f) + labelTextSize;
            barRect.top = bottom + topMargin;
            bottom = dataList.get(i).get(KEY_UP) * getBarScale(i, count);
            barRect.bottom = bottom * scale + barRect.top;
            drawBar(canvas, false);
        }
    }

    private void drawBar(Canvas canvas, boolean isTop) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(isTop ? "#35b483" : "#1B8ADB"));
        paint.setStyle(Paint.Style.FILL);

        // Radius is two thirds of the bar width, for example 4 px for a 6 px bar.
        float cornerRadius = (barRect.right - barRect.left)
                * (2.0f / 3.0f);
        Path path = new Path();
        if (isTop) {
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the upper bar rounds only its top and the lower bar only its bottom.
            path.addRoundRect(barRect, new float[]{
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0.0f, 0.0f,
                    0.0f, 0.0f},
                    Path.Direction.CCW);
        } else {
            path.addRoundRect(barRect, new float[]{
                    0.0f, 0.0f,
                    0.0f, 0.0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius},
                    Path.Direction.CCW);
        }
        canvas.drawPath(path, paint);
    }

    private void initView() {
        paint = new Paint();
        labelInterval = DEFAULT_STEP;
        // All-zero defaults make onDraw fall back to an index-based scale of five steps until
        // setStandardValues is called.
        standardValues = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        resources = getContext().getResources();
        // labelTextSize is also the height of the band between the two halves, not only a font
        // size.
        labelTextSize = resources.getDimension(R.dimen.dm_20dp);
    }

    private void drawXAxisLabels(Canvas canvas, float offset) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(resources.getDimension(R.dimen.text_size8));
        paint.setTextAlign(Paint.Align.CENTER);

        if (labels == null) {
            return;
        }

        for (int i = 0; i < labels.length; i++) {
            // Example: seven labels with interval 4 draw indexes 0, 4 and the last one, 6.
            if ((i % labelInterval == 0) || (i == labels.length - 1)) {
                String text = labels[i];
                // The label is centred on the bar rectangle, which runs barGap pixels from the
                // slot start.
                float textXCenter = (barWidth * i) + offset + (i * barGap) + (barGap / 2);
                canvas.drawText(text, textXCenter, (chartHeight / 2) + (labelTextSize * LABEL_OFFSET_RATIO) + topMargin, paint);
            }
        }
    }

    private void drawGridLines(Canvas canvas, float offset, float scale) {
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#E4E4E4"));

        // The first standardValues.length iterations draw the upper lines and the rest the lower
        // ones, so each reference value gets a line in both halves.
        for (int i = 0; i < standardValues.length * 2; i++) {
            float startY;
            float startX;
            float stopX;
            float stopY;
            Paint pt;
            if (isPositiveScale) {
                if (i < standardValues.length) {
                    // Upper lines are measured down from topMargin and lower lines down from the
                    // start of the lower band; with values 0 to 50 in steps of 10 and scale 2,
                    // lines fall 0, 20 and so on up to 100 px into each band.
                    startY = standardValues[i] * scale + topMargin;
                    startX = offset;
                    stopX = getWidth();
                    stopY = standardValues[i] * scale + topMargin;
                    pt = paint;
                } else {
                    stopY = standardValues[i - standardValues.length] * scale + labelTextSize + (chartHeight / 2.0f) + topMargin;
                    startY = stopY;
                    startX = offset;
                    stopX = getWidth();
                    pt = paint;
                }
            } else {
                if (i < standardValues.length) {
                    startY = i * scale + topMargin;
                    startX = offset;
                    stopX = getWidth();
                    stopY = i * scale + topMargin;
                    pt = paint;
                } else {
                    stopY = (i - standardValues.length) * scale + labelTextSize + (chartHeight / 2.0f) + topMargin;
                    startY = stopY;
                    startX = offset;
                    stopX = getWidth();
                    pt = paint;
                }
            }

            canvas.drawLine(startX, startY, stopX, stopY, pt);
        }
    }

    // Returns the pixel width of the widest formatted reference value at the size drawScaleLabels
    // uses, so the plot can start to the right of the scale labels.
    private float getMaxText() {
        float result = 0;
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(resources.getDimension(R.dimen.text_size10));

        for (int i = 0; i < standardValues.length; i++) {
            float width = textPaint.measureText(formatValue(standardValues[i]));
            if (width > result) {
                result = width;
            }
        }

        return result;
    }

    private void setDataIntervalAndWith(float offset) {
        // These dp defaults stay in effect when there are no labels or their count is neither 25
        // nor 7.
        barWidth = resources.getDimension(R.dimen.dm_4dp);
        barGap = resources.getDimension(R.dimen.dm_6dp);

        if ((labels == null) || (labels.length == 0)) {
            return;
        }

        // The usable width is what remains right of offset less a 5dp margin, divided into one
        // column per label.
        float labelWith = getWidth() - offset -
                resources.getDimension(R.dimen.dm_5dp);

        float colWith = labelWith / labels.length;
        if (labels.length == WIDE_LABEL_COUNT) {
            // With 25 labels a column is split 2/5 width and 3/5 gap; 250 px available gives 10 px
            // columns, barWidth 4 and barGap 6.
            barWidth = colWith * DOUBLE_STEP / COLUMN_PARTS;
            barGap = colWith * TRIPLE_STEP / COLUMN_PARTS;
        } else if (labels.length == NARROW_LABEL_COUNT) {
            // With 7 labels the split is 4/5 width and 1/5 gap.
            barWidth = colWith * QUAD_STEP / COLUMN_PARTS;
            barGap = colWith * SINGLE_STEP / COLUMN_PARTS;
        }
    }

    /**
     * 开始Bars的进度动画
     */
    public void startAnimation() {
        // The previous set is cancelled first so it stops updating animProgress.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ValueAnimator progAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progAnimator.setDuration(ANIMATION_DURATION);
        progAnimator.addUpdateListener(animation -> {
            animProgress = (float) animation.getAnimatedValue();
            postInvalidate();
        });
        // 在结束渐现动画的时候根据生命周期状态复位动画进度为0或1
        progAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the reveal ends, bars stay fully shown only if the lifecycle is still
                // RESUMED; otherwise they are hidden again.
                animProgress = (lifecycle.getCurrentState() == Lifecycle.State.RESUMED) ? 1 : 0;
                postInvalidate();
            }
        });

        // Progress is set to 0 before the sequence starts, and the 350 ms wait animator keeps the
        // bars hidden until the 1500 ms reveal begins.
        animProgress = 0;
        ValueAnimator waitAnimator = ValueAnimator.ofFloat(0.0f, 0.0f);
        waitAnimator.setDuration(SHORT_ANIMATION_DURATION);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(waitAnimator, progAnimator);
        animatorSet.start();
    }

    /**
     * 让Bars和FrgActivity关联
     */
    public void bindLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;

        // Each call registers a further observer; ON_PAUSE hides the bars and drops the running
        // set, ON_RESUME starts a fresh reveal.
        this.lifecycle.addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void onPause() {
                animProgress = 0;
                if (animatorSet != null) {
                    animatorSet.cancel();
                    animatorSet = null;
                }
                postInvalidate();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void onResume() {
                startAnimation();
            }
        });

        // Bound while not resumed, the bars start hidden and appear through the reveal on the next
        // ON_RESUME.
        if (this.lifecycle.getCurrentState() != Lifecycle.State.RESUMED) {
            animProgress = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (resources == null) {
            resources = getResources();
        }

        if (paint == null) {
            paint = new Paint();
        }

        // Margins are re-read from resources on every draw.
        leftMargin = resources.getDimension(R.dimen.dm_20dp);
        topMargin = resources.getDimension(R.dimen.dm_10dp);
        bottomMargin = resources.getDimension(R.dimen.dm_2dp);

        // The remaining height is split into an upper and a lower half around the labelTextSize
        // band.
        chartHeight = getHeight() - labelTextSize - topMargin - bottomMargin;

        float scaleValue = standardValues[standardValues.length - 1];
        // 最后一个刻度值小于等于0时按下标计算刻度，否则按基准值计算
        if (scaleValue <= 0.0f) {
            scaleValue = standardValues.length - 1;
            isPositiveScale = false;
        } else {
            isPositiveScale = true;
        }
        // scale makes the last reference value fill one half: chartHeight 200 with last value 50
        // gives 2 px per unit; with all-zero values it becomes 200 / (5 * 2) = 20 px per index
        // step.
        float scale = chartHeight / (scaleValue * DOUBLE_STEP);

        drawScaleLabels(canvas, scale);

        // The plot starts after the left margin plus the widest scale label.
        float startXNo = leftMargin + resources.getDimension(R.dimen.dm_0dp) + getMaxText();

        // Must run before the x labels and bars, which both read barWidth and barGap.
        setDataIntervalAndWith(startXNo);

        // X labels are drawn only when the scale uses positive reference values.
        if (isPositiveScale) {
            drawXAxisLabels(canvas, startXNo);
        }

        drawGridLines(canvas, startXNo, scale);

        drawBars(canvas, startXNo, scale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is fixed at dm_300dp whatever the height spec asks for.
        setMeasuredDimension(widthMeasureSpec, (int) resources.getDimension(R.dimen.dm_300dp));
    }

    /**
     * @param map 数据集Map 下行流量标签（key）DOWN_COUNT_KEY
     *            数据集Map 上行流量标签（key）UP_COUNT_KEY
     *            数据集Map x轴标签（key）START_X_NO_KEY
     */
    public void setData(List<HashMap<String, Object>> map) {
        // Data is replaced, not appended; no invalidate is issued, so the chart changes on the
        // next draw.
        dataList.clear();
        labels = new String[map.size()];
        for (int i = 0; i < map.size(); i++) {
            HashMap<String, Float> barData = new HashMap<>();
            HashMap<String, Object> barConfig = map.get(i);
            // String.valueOf turns a missing label into the text "null".
            labels[i] = String.valueOf(barConfig.get(START_X_NO_KEY));
            barData.put(KEY_DOWN, parseValue(barConfig, DOWN_COUNT_KEY));
            barData.put(KEY_UP, parseValue(barConfig, UP_COUNT_KEY));
            dataList.add(barData);
        }
    }

    /**
     * x轴刻度跳点间隔
     */
    public void setInterval(int i) {
        labelInterval = i;
    }

    /**
     * 设置刻度基准数组，它固定刻度标尺最大范围（自动处理正负），还用来绘制表格横线
     *
     * @param data 标准数据，修改了这个list的元素顺序会导致错误
     */
    public void setStandardValues(float[] data) {
        // The copy keeps later changes to the caller's array from reaching the chart; the last
        // element sets the scale range.
        standardValues = data.clone();
    }
}
