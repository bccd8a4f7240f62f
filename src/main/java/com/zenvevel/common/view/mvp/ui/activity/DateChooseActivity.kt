/*
 * Lets the user pick a date range one month at a time. initData lists every month from January of
 * FIRST_YEAR to the current month and opens the last one, and showMonth turns a month position
 * into year and month and lists that month's days. Day taps go through pick, which keeps start and
 * end as zero-padded yyyy-MM-dd strings that the grid compares to highlight the range. start and
 * end survive a month change, so a range may span months.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.R
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.datechooseview.DateBean
import com.zenvevel.common.widget.datechooseview.MonthChooseAdapter
import com.jess.arms.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_date_choose.*
import java.util.Calendar

/**
 * Picks a date range: a month from the row of months (January 2018 to this month), then one day, or
 * two days in either order, among its days. Returns "data" = Pair(start, end) as "yyyy-MM-dd" with
 * start <= end; one day picked gives start == end.
 */
class DateChooseActivity : IBaseActivity<IPresenter>() {

    private val monthAdapter = MonthChooseAdapter()
    /**
     * A day is highlighted when its date, built for the month shown, lies within start..end; with
     * nothing picked start is empty and no day is.
     */
    private val dayAdapter = object : BaseAdapter<Int>(R.layout.datechooseview_day_item) {
        override fun convert(helper: BaseViewHolder, item: Int) {
            val date = dateOf(item)
            val picked = start.isNotEmpty() && date >= start && date <= end
            helper.setText(R.id.tvDay, item.toString())
                .setBackgroundRes(R.id.tvDay, if (picked) R.color.color_theme else android.R.color.transparent)
                .setTextColor(R.id.tvDay, ContextCompat.getColor(mContext, if (picked) R.color.color_white else R.color.color_tv_main))
        }
    }
    private var year = 0
    private var month = 0
    private var start = ""
    private var end = ""

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_date_choose

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.date_choose_title)
        val now = Calendar.getInstance()
        // Months are counted as year × 12 + zero-based month, so entry i is i months after January
        // of FIRST_YEAR; if the current month were March 2019, this would give 15 entries.
        val months = (FIRST_YEAR * 12..now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)).map {
            DateBean(false, (it / 12).toString(), "${it % 12 + 1}月")
        }
        months.last().check = true
        monthAdapter.setNewData(months)
        monthAdapter.choosePosition = months.size - 1
        monthAdapter.setOnItemClickListener { _, _, position -> showMonth(position) }
        rvMonth.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rvMonth.adapter = monthAdapter
        rvMonth.scrollToPosition(months.size - 1)
        dayAdapter.setOnItemClickListener { _, _, position -> pick(dateOf(dayAdapter.data[position])) }
        rvDay.layoutManager = GridLayoutManager(this, 7)
        rvDay.adapter = dayAdapter
        showMonth(months.size - 1)
    }

    private fun showMonth(position: Int) {
        monthAdapter.chooseDate(position)
        // Inverts that numbering: position 13 gives year 2019, month 2.
        year = FIRST_YEAR + position / 12
        month = position % 12 + 1
        // February 2020 gives 29 days here.
        val days = Calendar.getInstance().apply { set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        dayAdapter.setNewData((1..days).toList())
    }

    /**
     * Zero padding makes string order match date order: "2019-02-05" sorts before "2019-02-10",
     * which "2019-2-5" and "2019-2-10" would not.
     */
    private fun dateOf(day: Int) = String.format("%d-%02d-%02d", year, month, day)

    /** The first pick is one day, the next makes a range with it, and a pick after a range starts again. */
    private fun pick(date: String) {
        // Example: picking the 10th and then the 5th gives 5..10, and picking the 12th next starts
        // over at 12..12.
        if (start.isEmpty() || start != end) {
            start = date
            end = date
        } else if (date < start) {
            start = date
        } else {
            end = date
        }
        dayAdapter.notifyDataSetChanged()
    }

    fun btnClick(v: View) {
        when (v.id) {
            R.id.btnConfirm -> if (start.isEmpty()) {
                ToastUtil.show(this, R.string.date_choose_tip)
            } else {
                // Kotlin's Pair is Serializable, so it travels as a Serializable extra.
                setResult(Activity.RESULT_OK, Intent().putExtra("data", Pair(start, end)))
                finish()
            }
        }
    }

    companion object {
        private const val FIRST_YEAR = 2018
    }
}
