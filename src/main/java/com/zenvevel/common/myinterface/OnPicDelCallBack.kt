package com.zenvevel.common.myinterface

/**
 * Callback that receives the index of a deleted picture in its list.
 */
interface OnPicDelCallBack{
    fun onDelPicCallback(index:Int)
}
