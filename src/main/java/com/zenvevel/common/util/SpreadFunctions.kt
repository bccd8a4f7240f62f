/*
 * Extension helpers for the app. They format and parse dates with SimpleDateFormat in the default
 * locale, substitute defaults for null or blank strings, hash strings to hex, and pass typed
 * extras to an ARouter Postcard. The functions are independent except for small chains:
 * String.secondToMills parses the text and then calls Long.secondToMills, and getDateWeek parses
 * through strToDate.
 */
package com.zenvevel.common.util

import android.os.Parcelable

import com.alibaba.android.arouter.facade.Postcard

import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun String?.addPrefixAndSuffix(
    prefix: String, suffix: String,
    default: String = ""
): String {
    // "0" is treated as empty as well. With prefix "#" and suffix "!", "5" gives "#5!", while
    // null, "  " or "0" give default.
    return if (this.isNullOrBlank() || this == "0") {
        default
    } else {
        prefix + this + suffix
    }
}

fun Long.toDate(): Date {
    return Date(this)
}

/**
 * Text that isn't a whole number, such as "abc" or "1.5", gives 0 instead of throwing; "30" gives
 * 30000.
 */
fun String.secondToMills(): Long = try {
    this.toLong().secondToMills()
} catch (exception: NumberFormatException) {
    0L
}

/**
 * convert date to string
 */
fun Date.toStr(format: String): String {
    // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
    // callers.
    val sdf = SimpleDateFormat(format, Locale.getDefault())
    return sdf.format(this)
}

/**
 * String 转时间
 */
fun String.strToDate(format: String): Date? {
    return try {
        SimpleDateFormat(format, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Returns null for a null receiver or text that doesn't parse. Otherwise it passes Calendar's
 * DAY_OF_WEEK (1 is Sunday, 7 is Saturday) to TimeUtil.getWeekStr.
 */
fun String?.getDateWeek(format: String = "yyyy-MM-dd"): String? = try {
    this?.strToDate(format)?.let {
        val cal = Calendar.getInstance()
        cal.time = it
        TimeUtil.getWeekStr(cal.get(Calendar.DAY_OF_WEEK))
    }
} catch (e: ParseException) {
    null
}

/**
 * This is a plain string equality check, so the receiver must be written in the same format that
 * is passed in.
 */
fun String?.dateIsToday(format: String = "yyyy-MM-dd") =
    TimeUtil.getToday(format) == this

fun String.md5(): String {
    try {
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        val digest: ByteArray = instance.digest(this.toByteArray())
        val sb = StringBuffer()
        for (b in digest) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 becomes 255, which
            // becomes "ff".
            val i: Int = b.toInt() and 0xff
            var hexString = Integer.toHexString(i)
            // Single-digit values are padded, so 0x0a becomes "0a" rather than "a". Every byte
            // then adds two characters, for 32 hex characters in all.
            if (hexString.length < 2) {
                hexString = "0$hexString"
            }
            sb.append(hexString)
        }
        return sb.toString()

    } catch (e: NoSuchAlgorithmException) {
        AppLog.e("$this to md5 fail")
    }

    return ""
}

/**
 * On a null Postcard, each putExtra overload does nothing and returns null.
 */
fun Postcard?.putExtra(key: String, extra: Int) = this?.withInt(key, extra)

fun Postcard?.putExtra(key: String, extra: String) = this?.withString(key, extra)

fun Postcard?.putExtra(key: String, extra: Long) = this?.withLong(key, extra)

fun Postcard?.putExtra(key: String, extra: Boolean) = this?.withBoolean(key, extra)

fun Postcard?.putExtra(key: String, extra: Parcelable) = this?.withParcelable(key, extra)

fun Postcard?.putExtra(key: String, extra: Serializable) = this?.withSerializable(key, extra)

fun <T : Parcelable?> Postcard?.putExtra(key: String, extra: java.util.ArrayList<T>) =
    this?.withParcelableArrayList(key, extra)

fun String?.defaultValue() = this ?: StringUtil.DEFAULT_STRING

fun String?.defaultValue(str: String) = this ?: str

fun Long.secondToMills(): Long = this * 1000
