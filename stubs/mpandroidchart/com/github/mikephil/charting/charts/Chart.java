/*
 * Stand-in for MPAndroidChart 3.1.0's Chart (com.github.mikephil.charting): a plain view that keeps its data,
 * x axis, legend and description, shows the no-data text while it has no entries, and on a tap selects the
 * entry nearest to the touched x. Markers are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends LineData> extends View {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final XAxis mXAxis = new XAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private T mData;
    private String mNoDataText = "No chart data available.";
    /**
     * This stub starts the no-data text in black, while MPAndroidChart's default colour for it is
     * a yellowish orange.
     */
    private int mNoDataTextColor = Color.BLACK;
    private OnChartValueSelectedListener mSelectionListener;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Takes the axis ranges from the data again and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) mXAxis.calculate(mData.getXMin(), mData.getXMax());
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    /**
     * This stub ignores the flag and draws no markers, while in MPAndroidChart it turns on or off
     * the drawing of the marker view over a highlighted value.
     */
    public void setDrawMarkers(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** The x pixel of an x value, over the width inside the padding. */
    protected float xPixel(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (range == 0 ? 0 : (x - mXAxis.getAxisMinimum()) / range * width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData != null && mData.getEntryCount() > 0) {
            drawData(canvas);
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mNoDataTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mSelectionListener == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) select(event.getX());
        return true;
    }

    private void select(float px) {
        Entry nearest = null;
        int setIndex = 0;
        for (int i = 0; mData != null && i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            for (Entry e : set.getValues()) {
                if (nearest == null || Math.abs(xPixel(e.getX()) - px) < Math.abs(xPixel(nearest.getX()) - px)) {
                    nearest = e;
                    setIndex = i;
                }
            }
        }
        if (nearest == null) mSelectionListener.onNothingSelected();
        else mSelectionListener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), setIndex));
    }
}
