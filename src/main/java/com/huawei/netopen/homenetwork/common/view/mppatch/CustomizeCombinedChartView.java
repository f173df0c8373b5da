/*
 * Combined chart that behaves like the library's CombinedChart except for drawing: once the base
 * init has run, the renderer is replaced with CustomCombinedChartRenderer.
 */
package com.huawei.netopen.homenetwork.common.view.mppatch;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

public class CustomizeCombinedChartView extends CombinedChart {
    public CustomizeCombinedChartView(Context context) {
        super(context);
    }

    public CustomizeCombinedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeCombinedChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        // The base init runs first so that the animator it sets up exists, and the renderer it
        // installs is the one overwritten.
        super.init();
        // 替换渲染器  
        mRenderer = new CustomCombinedChartRenderer(this, mAnimator, mViewPortHandler);
    }
}
