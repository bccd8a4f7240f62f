/*
 * Stand-in for MPAndroidChart 3.1.0's LineChart (with the members of BarLineChartBase that the app calls):
 * keeps both y axes, ranges the left one on the data and draws each data set as a plain line in its colour
 * and width. No grid, labels, fill or zoom.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mScaleEnabled = true;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isScaleEnabled() {
        return mScaleEnabled;
    }

    /**
     * This stub only stores the flag and never zooms, while in MPAndroidChart it turns pinch and
     * axis scaling of the chart on or off.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * This stub ignores the flag, while in MPAndroidChart it fills the plot area behind the grid
     * with the grid background colour.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    @Override
    public void notifyDataSetChanged() {
        LineData data = getData();
        if (data != null) mAxisLeft.calculate(data.getYMin(), data.getYMax());
        super.notifyDataSetChanged();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float range = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < getData().getDataSetCount(); i++) {
            LineDataSet set = getData().getDataSetByIndex(i);
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getValues()) {
                float y = getPaddingTop() + height - (range == 0 ? 0 : (e.getY() - mAxisLeft.getAxisMinimum()) / range * height);
                if (first) path.moveTo(xPixel(e.getX()), y);
                else path.lineTo(xPixel(e.getX()), y);
                first = false;
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, mPaint);
        }
    }
}
