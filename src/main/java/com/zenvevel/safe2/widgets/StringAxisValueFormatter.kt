/*
 * Turns chart values into text by using each value as an index into a fixed list of labels. Every
 * override runs the same range check and lookup, so any value outside the list gets an empty
 * label.
 */
package com.zenvevel.safe2.widgets

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class StringAxisValueFormatter(val labels: List<String>) : ValueFormatter() {
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        // With empty labels every value returns "" and the index is never reached.
        if (value < 0 || value >= labels.size) return ""
        // toInt drops the fraction, so with three labels 2.7 passes the float check and shows
        // labels[2].
        return labels[value.toInt()]
    }

    override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
        if (value < 0 || value >= labels.size) return ""
        return labels[value.toInt()]
    }

    override fun getFormattedValue(value: Float): String {
        if (value < 0 || value >= labels.size) return ""
        return labels[value.toInt()]
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        if (value < 0 || value >= labels.size) return ""
        return labels[value.toInt()]
    }
}
