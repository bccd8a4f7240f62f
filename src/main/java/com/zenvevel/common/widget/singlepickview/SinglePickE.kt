package com.zenvevel.common.widget.singlepickview

/**
 * One row of the single-choice dialog (DialogUtil.showSinglePickDialog): the text shown and
 * whether the row is the chosen one.
 */
data class SinglePickE(val name: String) {
    var isSelect = false
}
