package com.zenvevel.common.base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseAdapter<T>(@LayoutRes layoutResId: Int, data: List<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data)
