/*
 * Stand-in for MPAndroidChart 3.1.0's Description: kept for its settings, not drawn.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
