/*
 * Screen for entering an amount and a reason and choosing reward or punishment through a radio
 * group, with the choice held in type. Dagger injects the presenter in setupActivityComponent. The
 * amount field is limited by FilterPointLength. btnClick runs submit, which validates both text
 * fields through checkEmpty before going further.
 */
package com.zenvevel.safe.mvp.ui.activity

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.FilterPointLength
import com.zenvevel.safe.R
import com.zenvevel.safe.di.component.DaggerSetRewardAndPunishComponent
import com.zenvevel.safe.di.module.SetRewardAndPunishModule
import com.zenvevel.safe.mvp.contract.SetRewardAndPunishContract
import com.zenvevel.safe.mvp.presenter.SetRewardAndPunishPresenter
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.safe_activity_set_reward_and_punish.*

class SetRewardAndPunishActivity : IBaseActivity<SetRewardAndPunishPresenter>(), SetRewardAndPunishContract.View {

    // Changed only by the radio group listener: 0 when rbReward is checked, otherwise 1.
    private var type = 0 //0:奖励  1:处罚

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSetRewardAndPunishComponent
            .builder()
            .appComponent(appComponent)
            .setRewardAndPunishModule(SetRewardAndPunishModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.safe_activity_set_reward_and_punish

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.safe_set_reward_punish)
        val etAmount = findViewById<EditText>(R.id.etAmount)
        // Assigning the array replaces every filter already on the field, so FilterPointLength is
        // the only one left.
        etAmount.filters = arrayOf<InputFilter>(FilterPointLength())

        // Any checked id other than rbReward gives 1, including -1 when the selection is cleared.
        findViewById<RadioGroup>(R.id.rgRewardPunish).setOnCheckedChangeListener { _, i ->
            type = if (i == R.id.rbReward) 0 else 1
        }
    }

    // The clicked view is ignored, so every call goes to submit.
    fun btnClick(view: View) {
        submit()
    }

    private fun submit() {
        if (checkEmpty()) return
    }

    // Returns true when a field is missing. The amount is checked first, so at most one toast
    // shows. Blank covers both "" and whitespace such as "  ".
    private fun checkEmpty(): Boolean {
        if (etAmount.text.toString().isBlank()) {
            ToastUtil.show(this, "请输入金额")
            return true
        }
        if (etReason.text.toString().isBlank()) {
            ToastUtil.show(this, "请输入原因")
            return true
        }
        return false
    }
}
