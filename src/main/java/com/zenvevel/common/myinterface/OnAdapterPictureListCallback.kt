package com.zenvevel.common.myinterface

/**
 * Callback that receives the position of the list row whose picture picker was opened.
 */
interface OnAdapterPictureListCallback {
    fun onPictureListCallback(position: Int)
}
