/*
 * Shows short toasts through the application context; null or blank text shows nothing.
 */
package com.zenvevel.common.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtil {
    fun show(context: Context, msg: String?) {
        if (msg.isNullOrBlank()) return
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context, @StringRes msg: Int) {
        // A blank string resource is skipped like blank text.
        show(context, context.getString(msg))
    }
}
