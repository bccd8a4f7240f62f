package com.zenvevel.common.widget.calendarview.listener

interface OnPagerChangeListener {
    /**
     * A month is shown: date is [year, month (1..12)].
     */
    fun onPagerChanged(date: IntArray)
}
