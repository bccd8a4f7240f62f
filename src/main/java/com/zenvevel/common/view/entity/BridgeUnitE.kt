/*
 * A Serializable id and name, both with defaults, so it can be built with no arguments.
 */
package com.zenvevel.common.view.entity

import java.io.Serializable

data class BridgeUnitE(val bridge_unit_id: Int = 0, val bridge_unit_name: String = "") : Serializable
