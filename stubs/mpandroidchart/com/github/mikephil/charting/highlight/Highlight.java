/*
 * Stand-in for MPAndroidChart 3.1.0's Highlight: which point of which data set was selected (the app reads none of it).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    public Highlight(float x, float y, int dataSetIndex) {
    }
}
