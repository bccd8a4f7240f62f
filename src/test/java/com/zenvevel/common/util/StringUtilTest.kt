package com.zenvevel.common.util

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login form's rules (a mainland mobile number, a password of 6 to 12 characters), version order and search highlighting. */
@RunWith(RobolectricTestRunner::class)
class StringUtilTest {

    @Test
    fun accountMustBeAMobileNumber() {
        assertTrue(StringUtil.isTel("13800138000"))
        assertFalse(StringUtil.isTel("23800138000"))
        assertFalse(StringUtil.isTel("1380013800"))
        assertFalse(StringUtil.isTel("138001380001"))
        assertFalse(StringUtil.isTel("1380013800a"))
    }

    @Test
    fun passwordMustHaveSixToTwelveCharacters() {
        assertFalse(StringUtil.isPassword("12345"))
        assertTrue(StringUtil.isPassword("123456"))
        assertTrue(StringUtil.isPassword("123456789012"))
        assertFalse(StringUtil.isPassword("1234567890123"))
    }

    /** The update check's order: a served version with a trailing newline is the same version. */
    @Test
    fun versionsIgnoreWhitespace() {
        assertEquals(0, StringUtil.compareVersion("1.0.2", "1.0.2\n"))
    }

    /** The project search colours the keyword as typed, brackets included. */
    @Test
    fun theSearchKeywordIsHighlightedLiterally() {
        val text = StringUtil.changeTextColorIndexAll("A+B (东区)", "(东区)", Color.RED)
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(4 to 8, text.getSpanStart(span) to text.getSpanEnd(span))
    }
}
