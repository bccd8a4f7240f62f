package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

/**
 * The live view of one camera; the picture comes from the EZVIZ player, not from the server.
 */
interface MonitorPlayContract {
    interface View : BaseView

    interface Model : IModel
}
