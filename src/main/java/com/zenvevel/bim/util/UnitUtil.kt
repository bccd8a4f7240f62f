/*
 * Maps integer type codes to short unit labels for display, using two separate code tables, and
 * returns an empty string for any code a table does not list.
 */
package com.zenvevel.bim.util

class UnitUtil {
    companion object {

        /**
         * 得到单位
         *
         */
        fun getBridgeUnit(type: Int): String {
            return when (type) {
                1 -> "根"
                2 -> "根"
                3 -> "座"
                4 -> "根"
                5 -> "根"
                6 -> "座"
                7 -> "跨"
                8 -> "片"
                9 -> "跨"
                10 -> "个"
                11 -> "个"
                12 -> "座"
                else -> ""
            }
        }

        /**
         * 得到单位
         *
         */
        fun getRoadUnit(type: Int): String {
            // The road codes are sparse (101, 102, 110, 120, 130), so a code such as 103 or 111
            // falls through to the empty-string branch.
            return when (type) {
                101 -> "m³"
                102 -> "m³"
                110 -> "m"
                120 -> "m²"
                130 -> "m"
                else -> ""
            }
        }
    }
}
