/*
 * Runs the launch gate: on a first run it shows an agreement dialog, and otherwise it goes
 * straight to requesting permissions, then checks notifications and opens the login screen.
 * readAgreement links initData, the dialog's accept callback and onResume; once it is true, every
 * resume asks for permissions again. A permission failure sends the user to settings with code
 * 1102, notifications being off sends them to settings with code 1103, and onActivityResult
 * re-runs onGranted for both. loginTimer is shared between onGranted and onDestroy.
 */
package com.zenvevel.hzxs.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.NotificationUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.util.permission.PermissionUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.zenvevel.hzxs.R
import com.zenvevel.hzxs.di.component.DaggerLaunchComponent
import com.zenvevel.hzxs.di.module.LaunchModule
import com.zenvevel.hzxs.mvp.contract.LaunchContract
import com.zenvevel.hzxs.mvp.presenter.LaunchPresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.DataHelper
import java.util.Timer
import java.util.TimerTask

class LaunchActivity : IBaseActivity<LaunchPresenter>(), LaunchContract.View, PermissionUtil.PermissionCallBack {

    /**
     * Stays false while the agreement dialog is pending, so onResume does not start a permission
     * prompt behind it.
     */
    private var readAgreement = false
    private var loginTimer: Timer? = null

    public override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerLaunchComponent
            .builder()
            .appComponent(appComponent)
            .launchModule(LaunchModule(this))
            .build()
            .inject(this)
    }

    public override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_launch
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads the stored first-install marker; only an accepted agreement in an earlier run
        // skips the dialog.
        if(isFirstInstallApk()){
            showAgreementDialog()
        }else{
            readAgreement = true
        }
    }

    override fun onGranted() {
        if(NotificationUtil.isNotificationEnabled(this)){
            // Waits 2000 ms before opening login, so the launch screen stays visible for two
            // seconds.
            // A later call replaces the pending timer, so login opens once.
            loginTimer?.cancel()
            loginTimer = Timer()
            loginTimer?.schedule(object : TimerTask() {
                override fun run() {
                    toLogin()
                }
            }, 2000)
        }else{
            // With notifications off, the user is routed to notification settings under code 1103;
            // the lambda shows a prompt and then opens login.
            NotificationUtil.toSetting(this, 1103){
                ToastUtil.show(baseContext, "请您打开应用通知接收推送消息")
                toLogin()
            }
        }


    }
    override fun onFail() {
        ToastUtil.show(baseContext, resources.getString(R.string.need_permission))
        PermissionUtil.toSetPage(this, 1102)
    }

    /**
     * Code 1102 returns before super, while 1103 falls through to it; both re-check the
     * notification state through onGranted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            1102->{
                onGranted()
                return
            }
            1103->{
                onGranted()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        if (readAgreement) {
            getPermission()
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a pending TimerTask from starting login after this activity is
        // gone.
        loginTimer?.cancel()
        super.onDestroy()
    }

    private fun getPermission() {
        PermissionUtil.requestStorageLocate(this, this)
    }

    private fun toLogin(){
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing removes the launch screen, so Back from login does not return to it.
        finish()
    }

    private fun isFirstInstallApk(): Boolean {
        // Only -2, which is written when the agreement is accepted, counts as already installed;
        // any other stored value shows the dialog.
        return DataHelper.getIntergerSF(baseContext, "isFirstInstall") != -2
    }

    private fun showAgreementDialog(){
        // The first lambda handles acceptance and the second handles refusal, which closes the
        // app's entry screen.
        DialogUtil.showAgreementDialog(this, {
            DataHelper.setIntergerSF(baseContext, "isFirstInstall", -2)
            readAgreement = true
            // Called directly because onResume already ran while readAgreement was false.
            getPermission()
        }, {
            finish()
        })
    }

}
