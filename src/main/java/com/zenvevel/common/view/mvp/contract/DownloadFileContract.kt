/*
 * Declares the screen's view and model, which add nothing to BaseView and IModel.
 */
package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface DownloadFileContract {
    interface View : BaseView
    interface Model : IModel
}
