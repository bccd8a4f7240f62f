package com.zenvevel.common.util

import android.view.View
import android.view.ViewGroup

object DeviceUtil {
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.requestLayout()
    }
}
