package com.zenvevel.common.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The login form's rules: a mainland mobile number and a password of 6 to 12 characters. */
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
}
