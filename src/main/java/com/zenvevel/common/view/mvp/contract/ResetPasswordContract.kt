package com.zenvevel.common.view.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * The screen only checks its form locally; there is no server call for it yet.
 */
interface ResetPasswordContract {

    interface View : BaseView

    interface Model : IModel
}
