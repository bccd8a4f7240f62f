/*
 * Thin wrappers over android.util.Log that write at each level under the fixed tag "tag".
 */
package com.zenvevel.common.util

import android.util.Log

class AppLog {
    companion object {
        private fun getValidMsg(msg: String?): String {
            // Null, empty and whitespace-only messages, e.g. "  ", are logged as the text "null".
            return if (msg.isNullOrBlank()) {
                "null"
            } else msg
        }

        fun v(msg: String?) {
            Log.v("tag", getValidMsg(msg))
        }

        fun i(msg: String?) {
            Log.i("tag", getValidMsg(msg))
        }

        fun d(msg: String?) {
            Log.d("tag", getValidMsg(msg))
        }

        fun w(msg: String?) {
            Log.w("tag", getValidMsg(msg))
        }

        fun e(msg: String?) {
            Log.e("tag", getValidMsg(msg))
        }
    }


}
