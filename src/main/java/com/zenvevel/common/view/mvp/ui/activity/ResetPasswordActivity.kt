/*
 * Collects a phone number, a security code and a new password typed twice, checks them in a fixed
 * order, and shows a toast for the first check that fails. setupActivityComponent builds the
 * Dagger component with a module holding this view and injects the activity. The security-code
 * button starts a 60-second MyTimer that keeps the button disabled and shows the seconds left.
 * onDestroy cancels that timer so its callbacks stop writing to the views.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import android.os.CountDownTimer

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.di.component.DaggerResetPasswordComponent
import com.zenvevel.common.view.di.module.ResetPasswordModule
import com.zenvevel.common.view.mvp.contract.ResetPasswordContract
import com.zenvevel.common.view.mvp.presenter.ResetPasswordPresenter
import com.jess.arms.di.component.AppComponent

import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : IBaseActivity<ResetPasswordPresenter>(), ResetPasswordContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerResetPasswordComponent.builder()
                .appComponent(appComponent)
                .resetPasswordModule(ResetPasswordModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_reset_password

    // Holds the latest timer so onDestroy can cancel it; a tap only replaces it after the previous
    // countdown finished and re-enabled the button.
    private var countDownTimer: MyTimer? = null

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.reset_psw)

        btnSecurityCode.setOnClickListener {
            // A blank number, or one StringUtil.isTel rejects, stops here, leaving the button
            // enabled and no timer started.
            if (tvTel.text.isNullOrBlank() || !StringUtil.isTel(tvTel.text.toString())) {
                ToastUtil.show(baseContext, R.string.please_input_correct_tel)
                return@setOnClickListener
            }
            // Stays disabled until MyTimer.onFinish re-enables it, so a second countdown cannot
            // start while one is running.
            btnSecurityCode.isEnabled = false
            countDownTimer = MyTimer()
            countDownTimer?.start()
        }

        btnSubmit.setOnClickListener {
            // Checks run in order (all fields filled, phone valid, both passwords equal, password
            // format), and only the first failing check shows its toast.
            if (tvTel.text.isNullOrBlank()
                    || tvSecurityCode.text.isNullOrBlank()
                    || tvPsw1.text.isNullOrBlank()
                    || tvPsw2.text.isBlank()) {
                ToastUtil.show(baseContext, R.string.please_input_full_info)
                return@setOnClickListener
            }
            if (!StringUtil.isTel(tvTel.text.toString())) {
                ToastUtil.show(baseContext, R.string.please_input_correct_tel)
                return@setOnClickListener
            }
            // Equality is checked before the format check, so a mismatch is reported even when
            // both entries are malformed.
            if (tvPsw1.text.toString() != tvPsw2.text.toString()) {
                ToastUtil.show(baseContext, R.string.psw_is_not_same)
                return@setOnClickListener
            }
            if (!StringUtil.isPassword(tvPsw1.text.toString())) {
                ToastUtil.show(baseContext, R.string.please_input_correct_psw)
                return@setOnClickListener
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops later onTick or onFinish calls from touching the
        // button of a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    // Counts down 60 000 ms, calling onTick about every 1 000 ms.
    private inner class MyTimer : CountDownTimer(60 * 1000, 1000) {

        override fun onFinish() {
            btnSecurityCode.isEnabled = true
            btnSecurityCode.setText(R.string.acquire)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, truncated: 59 400 ms remaining displays 59.
            btnSecurityCode.text = (millisUntilFinished / 1000).toString()
        }

    }
}
