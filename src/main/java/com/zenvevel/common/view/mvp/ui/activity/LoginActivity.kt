/*
 * Login screen: restores the saved account, password and remember flag from shared preferences,
 * checks the typed input, and hands the credentials to the injected presenter. btnClick routes
 * taps from the eye icon, the login button, the password-free button and the switch button. The
 * password-free button calls loginSuccessful directly with the stored user. loginSuccessful picks
 * the next screen from the project type and then closes this one.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.Constans
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.SectionUtil
import com.zenvevel.common.util.putExtra
import com.zenvevel.common.util.StringUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.view.di.component.DaggerLoginComponent
import com.zenvevel.common.view.di.module.LoginModule
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.entity.ProjectEntity
import com.zenvevel.common.view.mvp.contract.LoginContract
import com.zenvevel.common.view.mvp.presenter.LoginPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.integration.AppManager
import com.jess.arms.utils.DataHelper

import kotlinx.android.synthetic.main.activity_login.*

import me.jessyan.autosize.AutoSizeCompat

import per.goweii.anylayer.AnimatorHelper


class LoginActivity : IBaseActivity<LoginPresenter>(), LoginContract.View {

    /**
     * Whether the password is shown as plain text; it starts masked and flips on each tap of
     * ivLookPwd.
     */
    private var isShowPsw = false

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(LoginModule(this))
                .build()
                .inject(this)
    }

    /**
     * Rescales density on every resource lookup against a design size of 1334 along the height
     * (the false flag), so layouts keep their proportions whichever caller reads resources.
     */
    override fun getResources(): Resources {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 1334f, false)
        return super.getResources()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Clears SectionUtil's cache and finishes every activity tracked by AppManager except
        // LoginActivity, so no earlier screen stays open behind the login.
        SectionUtil.clearCache()
        AppManager.getAppManager().killAll(LoginActivity::class.java)

        val user_id = DataHelper.getStringSF(baseContext, "UserId")
        // With no stored UserId, login_layout_2 is shown at once instead of waiting for btnSwitch.
        if (user_id.isNullOrBlank()) {
            login_layout_2.visibility = View.VISIBLE
        }

        val account = DataHelper.getStringSF(baseContext, "account")
        if (account != null){
            tvAccount.setText(account)
            // Puts the cursor after the trimmed text; for "abc " the selection lands at 3.
            tvAccount.setSelection(tvAccount.text.toString().trim().length)
        }
        val psw = DataHelper.getStringSF(baseContext, "password")
        if (psw != null){
            tvPsw.setText(psw)
        }

        // The password was already filled above, so here the RememberPwd flag only decides the
        // checkbox: a blank flag unchecks it and shows login_layout_2, and any other value checks
        // it when a password is stored.
        var isRemember = DataHelper.getStringSF(baseContext, "RememberPwd")
        if (isRemember.isNullOrBlank()) {
            box.isChecked = false
            login_layout_2.visibility = View.VISIBLE
        }else{
            val pwd = DataHelper.getStringSF(baseContext, "password")
            if (pwd != null){
                tvPsw.setText(pwd)
                box.isChecked = true
            }
        }

        // Applies the masked state, since isShowPsw starts false.
        setShowPwd(isShowPsw)

        // LinkMovementMethod delivers taps to the ClickableSpan built by getStr; without it the
        // link text does not respond.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance() // 必须设置
        tvProtocol.text = getStr(getString(R.string.user_protocol))
    }

    fun btnClick(v: View) {
        when (v.id) {
            R.id.ivLookPwd -> {
                isShowPsw = !isShowPsw
                setShowPwd(isShowPsw)
            }

            R.id.btnLogin -> {
                // Checks run in order and stop at the first failure with a toast: empty fields,
                // phone format, password format, then the protocol checkbox. Only after all pass
                // are the credentials and the remember flag passed to the presenter.
                if (tvAccount.text.isNullOrBlank() || tvPsw.text.isNullOrBlank()) {
                    ToastUtil.show(baseContext, R.string.please_input_full_info)
                    return
                }

                if (!StringUtil.isTel(tvAccount.text.toString())) {
                    ToastUtil.show(baseContext, R.string.please_input_correct_tel)
                    return
                }
                if (!StringUtil.isPassword(tvPsw.text.toString())) {
                    ToastUtil.show(baseContext, R.string.please_input_correct_psw)
                    return
                }

                if (!boxProtocol.isChecked) {
                    ToastUtil.show(baseContext, R.string.user_protocol)
                    return
                }

                mPresenter?.login(tvAccount.text.toString(), tvPsw.text.toString(), box.isChecked)
            }
            R.id.btnLoginWithoutPsw -> {
                // Skips every check and goes straight to loginSuccessful with the user object
                // stored under the "user" device-data key.
                loginSuccessful(DataHelper.getDeviceData(baseContext, "user") as LoginE)
            }

            R.id.btnSwitch -> {
                // login_layout_2 is shown first so it is already underneath while login_layout_1
                // shrinks in a 500 ms circular reveal from its top-left corner; layout_1 becomes
                // GONE only when the animation ends.
                login_layout_2.visibility = View.VISIBLE
                val animator = AnimatorHelper.createCircularRevealOutAnim(login_layout_1, 0, 0)
                animator.duration = 500
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        login_layout_1.visibility = View.GONE
                    }
                })
                animator.start()
            }
        }
    }

    private fun setShowPwd(isShow: Boolean) {
        // The typeface is reset on every toggle, so both the masked and the plain state draw in
        // the default face.
        tvPsw.typeface = Typeface.DEFAULT // 一定要设置
        if (isShow) {
            ivLookPwd.setImageResource(R.mipmap.btn_login_password_on)
            tvPsw.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            ivLookPwd.setImageResource(R.mipmap.btn_login_password_off)
            tvPsw.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Moves the cursor back to the end of the trimmed text after the transformation changes.
        tvPsw.setSelection(tvPsw.text.toString().trim().length)
    }

    override fun loginSuccessful(e: LoginE) {
        // project_type 2 opens HomeActivity as a group manager. Type 1 opens MainActivity with a
        // ProjectEntity built from object_id, organ_id_union and object_name. Any other value
        // opens nothing but still reaches finish.
        if (e.project_type == 2)
            NavigateUtil.newIntent("/app/HomeActivity").putExtra(
                    "typeManager",
                    "ManagerGroup"
            )?.navigation(this)
        else if (e.project_type == 1) {
            // An object_id of 0 shows a toast and returns before finish, so the login screen stays
            // open.
            if (e.object_id == 0) {
                ToastUtil.show(this, "没有项目，不能登录")
                return
            }

            NavigateUtil.newIntent("/app/MainActivity").putExtra(
                    "typeManager",
                    "ManagerProject"
                ).putExtra(
                "projectPro",
                ProjectEntity(project_id = e.object_id, organ_id_union = e.organ_id_union, project = e.object_name)
            )?.navigation(this)
        }
        finish()
    }

    /**
     * Turns everything from index 6 to the end of str into a blue link with no underline that
     * opens SysWebViewActivity on Constans.REGISTER_PROTOCOL; for a 10-character string,
     * characters 6 to 9 are clickable and the first six stay plain.
     */
    private fun getStr(str: String): SpannableString {
        val spannableString = SpannableString(str)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(baseContext, SysWebViewActivity::class.java)
                        .putExtra("url", Constans.REGISTER_PROTOCOL)
                        .putExtra("title", getString(R.string.agreement_web_title))
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }, 6, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    override fun useStatusBarDarkFont(): Boolean = true


}
