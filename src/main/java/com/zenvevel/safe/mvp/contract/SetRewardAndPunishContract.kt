/*
 * Declares only a View for the reward-and-punish screen; there is no Model.
 */
package com.zenvevel.safe.mvp.contract

import com.zenvevel.common.base.BaseView

interface SetRewardAndPunishContract {
    interface View : BaseView
}
