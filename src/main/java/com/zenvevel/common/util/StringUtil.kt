/*
 * String helpers grouped in StringUtil's companion object. They check phone-number and password
 * shape, mask phone digits, compare dotted version strings, and group characters with spaces. The
 * span builders take plain text and return a SpannableString or SpannableStringBuilder with
 * foreground-color or absolute-size spans on matched or appended ranges. The methods keep no state
 * between calls.
 */
package com.zenvevel.common.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

import java.util.regex.Pattern

import kotlin.math.min

class StringUtil {

    companion object {
        const val LOG_TAG = "tag"
        const val DEFAULT_STRING = "暂无"
        /**
         * This pattern matches exactly 11 digits with a leading 1.
         */
        private const val MOBILE_NUMBER_PATTERN = "^[1]\\d{10}\$"
        private const val PASSWORD_PATTERN = "^.{6,12}\$"
        private const val SPACE_PATTERN = "[\\s]"
        const val NUMBER_AND_LETTER_PATTERN = "[A-Za-z0-9]+"

        /**
         * 是否为电话
         */
        fun isTel(number: String): Boolean = Regex(MOBILE_NUMBER_PATTERN).matches(number)


        /**
         * The check is on length only: any 6 to 12 characters pass.
         */
        fun isPassword(psw: String) = psw.length in 6..12

        /**
         * Any whitespace character, including tabs and newlines, counts.
         */
        fun hasSpace(str: String): Boolean = str.contains(Regex(SPACE_PATTERN))

        /**
         * 隐藏电话好码
         * 3位  4位 4位
         */
        fun hideTel(number: String?): String {
            return number?.let {
                // For "13812345678", the first three and last four digits are kept and the middle
                // four are masked, giving "138****5678". Text shorter than 11 is returned as is,
                // and null gives "".
                if (it.length >= 11) it.replace(Regex("(\\d{3})\\d{4}(\\d{4})"), "$1****$2")
                else it
            } ?: ""
        }

        /**
         * Returns a positive number when versionName1 is newer, a negative one when it is older,
         * and 0 when they are equal. A null or blank input also gives 0. The result is a
         * difference, not just -1 or 1.
         */
        fun compareVersion(versionName1: String?, versionName2: String?): Int {
            versionName1 ?: return 0
            versionName2 ?: return 0
            if (versionName1.isBlank() || versionName2.isBlank()) return 0
            val version1 = versionName1.replace("\\s".toRegex(), "")
            println(version1)
            val version2 = versionName2.replace("\\s".toRegex(), "")
            println(version2)
            val verA = version1.split(".")
            val verB = version2.split(".")
            val minLen = min(verA.size, verB.size)
            var diff = 0
            var i = 0
            while (i < minLen) {
                // Within a segment, the longer segment is treated as larger, so "10" beats "9".
                // Segments of the same length are then compared as text, ignoring case.
                diff = verA[i].length - verB[i].length
                if (diff != 0) {
                    break
                }
                diff = verA[i].compareTo(verB[i], true)
                if (diff != 0) {
                    break
                }
                i++
            }
            // When all shared segments are equal, the version with more segments wins: "1.2.1"
            // against "1.2" gives 3 - 2 = 1.
            diff = if (diff != 0) diff else verA.size - verB.size
            return diff
        }


        /**
         * 处理关键字文字显示
         * @param keyword 关键字
         * @param text 需要处理的文字
         */
        fun matcherKeyword(
            keyword: String?,
            text: String,
            @ColorInt color: Int = Color.parseColor("#25f0a1")
        ): SpannableString {
            if (keyword.isNullOrBlank()) return SpannableString(text)
            // Both strings are lowercased, so matching ignores case. The offsets found in the
            // lowercased copy are then applied to the original text.
            val strLowerCase = text.toLowerCase()
            val queryLowerCase = keyword.toLowerCase()
            // Quoting makes the keyword match literally, so "." or "+" is not read as a regex
            // operator.
            val strPatternColor = Pattern.compile(Pattern.quote(queryLowerCase))
            val matcherColor = strPatternColor.matcher(strLowerCase)
            val strSpanColor = SpannableString(text)
            while (matcherColor.find()) {
                strSpanColor.setSpan(
                    ForegroundColorSpan(color),
                    matcherColor.start(),
                    matcherColor.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return strSpanColor
        }

        /**
         * 设置文字显示颜色
         *
         * @param content    需要设置的文字
         * @param color      颜色
         * @param start      起始位置
         * @param end        结束位置
         */
        fun getSpannableString(
            content: String,
            color: Int,
            start: Int,
            end: Int
        ): SpannableString {
            // start and end are character offsets into content, with start no greater than end.
            val spannableString = SpannableString(content)
            spannableString.setSpan(
                ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        /**
         * 动态改变文字颜色
         *
         * @param strBefore   原字符串
         * @param strChange   追加字符串
         * @param colorChange 改变颜色
         * @param colorTextSize  改变字体大小
         */
        fun changeTextColorAndSize(
            strBefore: String, strChange: String, colorChange: Int,
            colorTextSize: Int
        ): SpannableStringBuilder {
            val ssb =
                SpannableStringBuilder(strBefore)
            ssb.append(strChange)
            // Both spans cover only the appended strChange, from strBefore.length to the end. The
            // size is in pixels.
            ssb.setSpan(
                ForegroundColorSpan(colorChange), strBefore.length, ssb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                AbsoluteSizeSpan(colorTextSize), strBefore.length, ssb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ssb
        }

        /**
         * @param text        原来的text
         * @param keyWord     需要查找的关键字
         * @param colorChange 需要改变的颜色
         */
        fun changeTextColorIndexAll(
            text: String,
            keyWord: String,
            colorChange: Int
        ): SpannableString {
            // Unlike matcherKeyword, this match is case-sensitive.
            val spannableString = SpannableString(text)
            //定义正则表达式规则
            val pattern = Pattern.compile(Pattern.quote(keyWord))
            //创建匹配器
            val matcher = pattern.matcher(spannableString)
            //如果找到
            while (matcher.find()) {
                //得到开始和结束的位置
                val start = matcher.start()
                // With INCLUSIVE_INCLUSIVE flags, text inserted later at either edge of a match
                // takes on the color.
                val end = matcher.end()
                //用自定义的颜色替换
                spannableString.setSpan(
                    ForegroundColorSpan(colorChange),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return spannableString
        }

        fun addBlankInString(charSequence: CharSequence?): CharSequence {
            return charSequence?.run {
                if (isEmpty()) return@run ""
                val stringBuilder = StringBuilder(this)
                // Index 7 is handled first so the later insert at 3 does not move it.
                // "13812345678" becomes "138 1234 5678". Non-empty input needs at least seven
                // characters.
                stringBuilder.insert(7, " ")
                stringBuilder.insert(3, " ")
                stringBuilder.toString()
            } ?: ""
        }
    }
}
