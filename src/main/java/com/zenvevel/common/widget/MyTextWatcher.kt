package com.zenvevel.common.widget

import android.text.TextWatcher

/**
 * A TextWatcher where only afterTextChanged needs writing.
 */
interface MyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
