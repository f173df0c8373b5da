/*
 * A TextView that hands its text sizing to an AutoFitHelper, created in every constructor with
 * this view registered as its size-change listener. setLines, setMaxLines and setTextSize apply
 * the change to TextView first and then mirror it into the helper, while the minimum-size and
 * precision accessors go straight to the helper.
 */
package com.huawei.netopen.homenetwork.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView extends TextView implements AutoFitHelper.OnTextSizeChangeListener {
    private AutoFitHelper autoFitHelper;

    public AutoFitTextView(Context context) {
        super(context);
        initAutoFit(context, null, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAutoFit(context, attrs, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAutoFit(context, attrs, defStyle);
    }

    private void initAutoFit(Context context, AttributeSet attrs, int defStyle) {
        autoFitHelper = AutoFitHelper.create(this, attrs, defStyle).addOnTextSizeChangeListener(this);
    }

    public boolean isAutoFitEnabled() {
        return autoFitHelper.isEnabled();
    }

    public float getMinTextSize() {
        return autoFitHelper.getMinTextSize();
    }

    public float getPrecision() {
        return autoFitHelper.getPrecision();
    }

    /**
     * Registered in initAutoFit but empty, so size changes made by the helper trigger nothing
     * here.
     */
    @Override
    public void onTextSizeChange(float oldTextSize, float newTextSize) {
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        // Calls made during the TextView constructor run before initAutoFit assigns the helper, so
        // it may still be null and only the TextView side applies.
        if (autoFitHelper != null) {
            autoFitHelper.setMaxLines(lines);
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        if (autoFitHelper != null) {
            autoFitHelper.setMaxLines(maxLines);
        }
    }

    /**
     * The value is always taken in sp units.
     */
    public void setMinTextSize(int size) {
        autoFitHelper.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setPrecision(float precision) {
        autoFitHelper.setPrecision(precision);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (autoFitHelper != null) {
            autoFitHelper.setTextSize(unit, size);
        }
    }
}
