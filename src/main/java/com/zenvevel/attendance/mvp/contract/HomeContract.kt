package com.zenvevel.attendance.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * My attendance: the screen only hosts the punch and leave pages, which load their own data.
 */
interface HomeContract {
    interface View : BaseView

    interface Model : IModel
}
