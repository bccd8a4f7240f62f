/*
 * Stand-in for MPAndroidChart 3.1.0's LineDataSet: the entries of one line, its colour and width. The other
 * drawing options of the real renderer (bezier, circles, values, fill) are kept or ignored: a plain line is drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.List;

public class LineDataSet {
    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private List<Entry> mValues;
    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private Drawable mFillDrawable;
    private float mLineWidth = 2.5f;
    private int mColor = Color.rgb(140, 234, 255);

    /**
     * The label is dropped here; MPAndroidChart keeps it as the set's label.
     */
    public LineDataSet(List<Entry> values, String label) {
        mValues = values;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public void setValues(List<Entry> values) {
        mValues = values;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public float getCubicIntensity() {
        return mCubicIntensity;
    }

    public void setCubicIntensity(float intensity) {
        mCubicIntensity = intensity;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    /**
     * This and the next four setters do nothing in this stub; in MPAndroidChart each switches that
     * drawing feature.
     */
    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawFilled(boolean enabled) {
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
    }
}
