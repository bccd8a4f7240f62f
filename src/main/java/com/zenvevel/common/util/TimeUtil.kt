package com.zenvevel.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    fun getToday(format: String): String = SimpleDateFormat(format, Locale.CHINA).format(Date())

    /**
     * Calendar.DAY_OF_WEEK (1 = Sunday) as 周日..周六.
     */
    fun getWeekStr(dayOfWeek: Int): String =
        arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[(dayOfWeek - Calendar.SUNDAY) % 7]
}
