/*
 * Stand-in for MPAndroidChart 3.1.0's AxisBase: the axis range taken from the data (a minimum set by hand
 * stays), the label positions over it and their text from the value formatter. Lines and grid are not drawn.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected float mAxisMinimum;
    protected float mAxisMaximum;
    private boolean mCustomAxisMin;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private boolean mDrawAxisLine = true;
    private ValueFormatter mValueFormatter;

    /** Sets the range for the data's smallest and largest values. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        mAxisMaximum = Math.max(dataMax, mAxisMinimum);
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    /** count labels; forced: exactly count, evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public boolean isDrawAxisLine() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? DEFAULT_FORMATTER : mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The text of the label at index, or "" past the labels. */
    public String getFormattedLabel(int index) {
        float range = mAxisMaximum - mAxisMinimum;
        int count;
        float step;
        if (mForceLabels) {
            count = mLabelCount;
            step = count > 1 ? range / (count - 1) : 0;
        } else {
            step = Math.max(mGranularity, mLabelCount > 1 ? range / (mLabelCount - 1) : range);
            count = step == 0 ? 1 : (int) (range / step) + 1;
        }
        if (index < 0 || index >= count) return "";
        return getValueFormatter().getAxisLabel(mAxisMinimum + index * step, this);
    }
}
