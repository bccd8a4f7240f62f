/*
 * Stand-in for MPAndroidChart 3.1.0's ViewPortHandler: only a parameter type of ValueFormatter here.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
