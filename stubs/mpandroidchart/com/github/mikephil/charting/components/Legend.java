/*
 * Stand-in for MPAndroidChart 3.1.0's Legend: kept for its settings, not drawn.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
