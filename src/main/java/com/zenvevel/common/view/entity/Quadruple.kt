package com.zenvevel.common.view.entity

import java.io.Serializable

/**
 * Four values together, like Pair and Triple (e.g. a home module: name, icon, route, permission).
 */
data class Quadruple<A, B, C, D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable
