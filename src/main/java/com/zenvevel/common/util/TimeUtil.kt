package com.zenvevel.common.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    val now: Date
        get() = Date()

    fun getToday(format: String): String = SimpleDateFormat(format, Locale.CHINA).format(Date())

    fun getNowYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /** 1..12. */
    fun getNowMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    fun getNowDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** Days in the month (1..12) of the year. */
    fun getMaxDayOfMonth(year: Int, month: Int): Int =
        Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)

    /** Before noon. */
    fun isAm(): Boolean = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM
    /** The first day of this month, yyyy-MM-dd. */
    val firstDate: String
        get() = getToday("yyyy-MM-01")

    /** Today, yyyy-MM-dd. */
    fun getCurrentTime(): String = getToday("yyyy-MM-dd")

    /**
     * Calendar.DAY_OF_WEEK (1 = Sunday) as 周日..周六.
     */
    fun getWeekStr(dayOfWeek: Int): String =
        arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[(dayOfWeek - Calendar.SUNDAY) % 7]

    /**
     * strDate read with from and written with to; an unreadable date is returned as it is.
     */
    fun changeTimeFormat(strDate: String, from: String, to: String): String = try {
        SimpleDateFormat(to, Locale.CHINA).format(SimpleDateFormat(from, Locale.CHINA).parse(strDate)!!)
    } catch (e: ParseException) {
        strDate
    }

    /**
     * Whole months from start to end, each read with its own format.
     */
    fun getTimeDiff(end: String, start: String, endFormat: String, startFormat: String): Int =
        getTimeDiff(SimpleDateFormat(endFormat, Locale.CHINA).parse(end)!!, SimpleDateFormat(startFormat, Locale.CHINA).parse(start)!!)

    /**
     * Whole months from start to end (negative when end is earlier).
     */
    fun getTimeDiff(end: Date, start: Date): Int {
        val e = Calendar.getInstance().apply { time = end }
        val s = Calendar.getInstance().apply { time = start }
        return (e.get(Calendar.YEAR) - s.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - s.get(Calendar.MONTH)
    }
}
