package com.zenvevel.common.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of an amount: at most two digits after the point; typed text past them is cut.
 */
class FilterPointLength(private val decimals: Int = 2) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        val point = text.indexOf('.')
        val over = if (point < 0) 0 else text.length - point - 1 - decimals
        if (over <= 0) return null
        val keep = end - start - over
        return if (keep > 0) source.subSequence(start, start + keep) else ""
    }
}
