/*
 * Pins compareDay's contract: it is true only when the first date, parsed with the given pattern,
 * falls on a strictly later day. An unparsable date yields false.
 */
package com.zenvevel.common.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The project form refuses a start date after the end date through compareDay. */
class DateUtilTest {

    @Test
    fun onlyAStrictlyLaterFirstDateCompares() {
        assertTrue(DateUtil.compareDay("2024-03-02", "2024-03-01", "yyyy-MM-dd"))
        assertFalse(DateUtil.compareDay("2024-03-01", "2024-03-01", "yyyy-MM-dd"))
        assertFalse(DateUtil.compareDay("2024-02-28", "2024-03-01", "yyyy-MM-dd"))
    }

    @Test
    fun anUnreadableDateComparesFalse() {
        assertFalse(DateUtil.compareDay("soon", "2024-03-01", "yyyy-MM-dd"))
    }

    /**
     * An empty string behaves unlike other unreadable text: it fails with NullPointerException
     * instead of comparing false.
     */
    @Test(expected = NullPointerException::class)
    fun anEmptyDateThrows() {
        DateUtil.compareDay("", "2024-03-01", "yyyy-MM-dd")
    }
}
