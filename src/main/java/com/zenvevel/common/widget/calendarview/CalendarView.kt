package com.zenvevel.common.widget.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvevel.common.R
import com.zenvevel.common.widget.calendarview.listener.OnPagerChangeListener
import java.util.Calendar

/**
 * A month calendar, one page per month, weeks from Sunday. init() shows the current month;
 * lastMonth()/nextMonth() page; each page shown is reported to the OnPagerChangeListener, the first
 * one too. refreshViewAttendOnce marks the days of the page shown.
 */
class CalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val month = Calendar.getInstance()
    private val cells = ArrayList<TextView>()
    private var listener: OnPagerChangeListener? = null

    init {
        orientation = VERTICAL
    }

    fun setOnPagerChangeListener(listener: OnPagerChangeListener) {
        this.listener = listener
    }

    fun init() {
        removeAllViews()
        cells.clear()
        addView(row(context.resources.getStringArray(R.array.calendar_week).map { cell(it) }))
        for (w in 0 until 6) addView(row((0 until 7).map { cell("").also { c -> cells.add(c) } }))
        month.timeInMillis = System.currentTimeMillis()
        month.set(Calendar.DAY_OF_MONTH, 1)
        showMonth()
    }

    fun lastMonth() {
        month.add(Calendar.MONTH, -1)
        showMonth()
    }

    fun nextMonth() {
        month.add(Calendar.MONTH, 1)
        showMonth()
    }

    /**
     * (day, status) of the page shown: 1 attended, 4 not attended, anything else no mark.
     */
    fun refreshViewAttendOnce(days: List<Pair<Int, Int>>) {
        val first = firstCell()
        for ((day, status) in days) {
            val cell = cells.getOrNull(first + day - 1) ?: continue
            val color = when (status) {
                1 -> R.color.calendar_attend
                4 -> R.color.calendar_absent
                else -> 0
            }
            if (color == 0) cell.background = null else cell.setBackgroundColor(ContextCompat.getColor(context, color))
        }
    }

    private fun showMonth() {
        val first = firstCell()
        val max = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        cells.forEachIndexed { i, cell ->
            cell.text = if (i - first + 1 in 1..max) (i - first + 1).toString() else ""
            cell.background = null
        }
        listener?.onPagerChanged(intArrayOf(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1))
    }

    /** The cell of day 1 (the month is kept on its first day). */
    private fun firstCell() = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY

    private fun row(views: List<TextView>) = LinearLayout(context).apply {
        views.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
    }

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setPadding(0, 24, 0, 24)
        setTextColor(ContextCompat.getColor(context, R.color.color_tv_main))
    }
}
