/*
 * Pairs the detail screen's view and model types, adding no methods.
 */
package com.zenvevel.dynamic.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface DynamicDetailContract {
    interface View : BaseView
    interface Model : IModel
}
