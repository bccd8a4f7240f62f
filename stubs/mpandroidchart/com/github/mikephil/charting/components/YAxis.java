/*
 * Stand-in for MPAndroidChart 3.1.0's YAxis: an AxisBase whose maximum follows the data with a space on top
 * (percent of the range).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float mSpaceTop = 10f;

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, dataMax);
        mAxisMaximum += (mAxisMaximum - mAxisMinimum) * mSpaceTop / 100f;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    /** No maximum is set by hand here: it always follows the data. */
    public void resetAxisMaximum() {
    }
}
