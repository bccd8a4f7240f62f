/*
 * Compares and formats date strings with SimpleDateFormat in Locale.CHINA, creating a new
 * formatter on each call.
 */
package com.zenvevel.common.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtil {
    companion object {

        /**
         * Returns true only when date1 parses to a strictly later instant than date2. Equal
         * instants give false, and a parse failure prints the stack trace and gives false. An
         * empty argument throws before parsing. The full parsed time is compared, so precision
         * follows the pattern.
         */
        fun compareDay(date1: String, date2: String, format: String): Boolean {
            if (TextUtils.isEmpty(date1) || TextUtils.isEmpty(date2) || TextUtils.isEmpty(format))
                throw NullPointerException("参数不能为空")
            val simpleDateFormat = SimpleDateFormat(format, Locale.CHINA)
            return try {
                val dt1 = simpleDateFormat.parse(date1) ?: throw NullPointerException()
                val dt2 = simpleDateFormat.parse(date2) ?: throw NullPointerException()
                dt1.time > dt2.time
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

        }

        fun dateToString(date: Date, formatType: String): String {
            val sdf = SimpleDateFormat(formatType, Locale.CHINA)
            return sdf.format(date)
        }
    }
}
