/*
 * A single-method callback that hands a picture index to its listener, so it can be written as a
 * Kotlin lambda.
 */
package com.zenvevel.common.myinterface

fun interface OnPicDelCallBack{
    fun onDelPicCallback(index:Int)
}
