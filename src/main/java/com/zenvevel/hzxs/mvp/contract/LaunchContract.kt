/*
 * Empty View and Model contracts that add nothing to BaseView and IModel.
 */
package com.zenvevel.hzxs.mvp.contract

import com.zenvevel.common.base.BaseView
import com.jess.arms.mvp.IModel

interface LaunchContract {
    interface View : BaseView {

    }

    interface Model : IModel {

    }
}
