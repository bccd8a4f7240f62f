/*
 * Settings screen that fills in the cache size, the app version and the stored user's name,
 * current time and avatar, then routes each tapped view through btnClick by its id. An avatar
 * change goes from PicSelUtil's result in onActivityResult to the presenter's updatePic, and
 * updatePicSuccessful stores the returned URL in the saved "user" record and posts an
 * "update_main_head" event. Logout goes through a confirmation dialog to the presenter, and
 * loginOutSuccessful removes the saved user id and opens LoginActivity. onResume refreshes the
 * new-message dot every time the screen returns to the foreground.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.config.NavigateUtil
import com.zenvevel.common.util.CacheClearUtil
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.PushUtil
import com.zenvevel.common.util.TimeUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.toStr
import com.zenvevel.common.view.di.component.DaggerSettingComponent
import com.zenvevel.common.view.di.module.SettingModule
import com.zenvevel.common.view.entity.LoginE
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.zenvevel.common.view.mvp.presenter.SettingPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils

import kotlinx.android.synthetic.main.activity_setting.*

import org.simple.eventbus.EventBus

class SettingActivity : IBaseActivity<SettingPresenter>(), SettingContract.View {

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSettingComponent.builder()
                .appComponent(appComponent)
                .settingModule(SettingModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_setting

    override fun initData(savedInstanceState: Bundle?) {
        // The label is read once here; btnClearCache reads it again after clearing so it stays
        // current.
        tvCache.text = CacheClearUtil.getCacheSize(applicationContext)
        tvVersionName.text = DeviceUtils.getVersionName(applicationContext)
        // When no LoginE is stored under "user", the name, time and avatar views keep their layout
        // contents.
        DataHelper.getDeviceData<LoginE>(baseContext, "user")?.let {
            tvName.text = "${it.organ}-${it.account_name}"
            // Shows the time the screen was created, as year-month-day hour:minute; it does not
            // update while the screen stays open.
            tvTime.text = TimeUtil.now.toStr("yyyy-MM-dd HH:mm")
            // An avatar is loaded only when a URL is stored, with R.mipmap.img_personal_mine
            // passed as the fallback image.
            if (it.url != null) GlideUtil.display(baseContext, it.url!!, imageHead, R.mipmap.img_personal_mine)
        }


        //推送开关
        pushSwitch.setOnCheckedChangeListener { _, _ -> }
        // The battery row is shown only on API 23 and up, the same level backgroundRl checks
        // before its whitelist request.
        if(android.os.Build.VERSION.SDK_INT >= 23){
            batteryRl.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the dot reflects messages read on other screens.
        CommonRequestUtils.getNewMsg(this, this) { isNew, count ->
            redPoint.visibility = if (isNew) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When PicSelUtil yields a result, the first path is shown at once and sent to the
        // presenter, before any upload is confirmed; imageHead starts the selection with a count
        // of 1.
        PicSelUtil.parseIntent(requestCode, resultCode, data)?.let {
            GlideUtil.display(baseContext, it[0], imageHead, R.mipmap.img_personal_mine)
            mPresenter?.updatePic(it[0])
        }
    }

    fun btnClick(view: View) {
        when (view.id) {
            R.id.btnOutLogin -> {
                // Logout only proceeds after confirmation, and loginOutSuccessful does the local
                // cleanup.
                DialogUtil.showDialog(this, "是否退出当前账号？", object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        mPresenter?.loginOut()
                    }
                })
            }

            R.id.btnHardware -> {
                ToastUtil.show(baseContext, "正在开发中...")
            }

            R.id.btnPermission -> {
                ToastUtil.show(baseContext, "正在开发中...")
            }

            R.id.btnVersion -> {
            }

            R.id.btnResetPsw -> launchActivity(ResetPasswordActivity::class.java)

            R.id.btnClearCache -> {
                CacheClearUtil.clearCache(applicationContext)
                tvCache.text = CacheClearUtil.getCacheSize(applicationContext)
            }

            R.id.imageHead -> PicSelUtil.selPicture(this, 1)

            R.id.btnFastAdd, R.id.btnCustomize -> {
                //TODO 装载项目插件,有项目插件则启动插件,没有插件,显示服务窗
            }

            R.id.btnSign -> {
                NavigateUtil.navigation(this, "/attend/HomeActivity")
            }

            R.id.btnWorkMsg -> {
                NavigateUtil.navigation(this, "/msg/HomeActivity")
            }
            R.id.btnWorkLog -> {
                NavigateUtil.newIntent("/log/LogMainActivity").navigation(this)
            }
            R.id.backgroundRl ->{
                // On versions below API 23 this tap does nothing.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    PushUtil.requestWhiteList(this)
                }
            }
            R.id.batteryRl ->{
                // this@SettingActivity is needed because a bare this inside the listener object
                // refers to the ConfirmListener.
                DialogUtil.showDialog(this, "为使您能更好的收到消息，避免漏过重要信息，建议您打开后台权限", object : DialogUtil.ConfirmListener {
                    override fun onConfirm() {
                        PushUtil.requestBackstagePower(this@SettingActivity)
                    }
                })
            }
        }
    }

    override fun updatePicSuccessful(picUrl: String?) {
        // A null URL ends the update without touching the stored user.
        picUrl ?: return
        // Reads, modifies and saves the stored LoginE again so later screens see the new avatar
        // URL, then posts value 1 with tag "update_main_head" for subscribers.
        DataHelper.getDeviceData<LoginE>(baseContext, "user")?.let {
            it.url = picUrl
            DataHelper.saveDeviceData(baseContext, "user", it)
            EventBus.getDefault().post(1, "update_main_head")
        }
    }

    override fun loginOutSuccessful() {
        // Only the "UserId" entry is removed, and the "user" record stays stored; finish keeps
        // Back from returning to this screen.
        DataHelper.removeSF(baseContext, "UserId")
        launchActivity(LoginActivity::class.java)
        finish()
    }
}
