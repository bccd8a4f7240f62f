package com.zenvevel.common.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic for figures shown to the user.
 */
object NumberUtil {

    /**
     * a × b rounded half up to `scale` decimal places: 0.8567 × 100 at scale 0 gives 86, and at
     * scale 1 gives 85.7.
     */
    fun decimalMultiply(a: BigDecimal, b: BigDecimal, scale: Int): BigDecimal =
        a.multiply(b).setScale(scale, RoundingMode.HALF_UP)
}
