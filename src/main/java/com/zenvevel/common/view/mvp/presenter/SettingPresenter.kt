package com.zenvevel.common.view.mvp.presenter

import android.app.Application
import android.net.Uri
import android.webkit.MimeTypeMap

import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.util.PicSelUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.mvp.contract.SettingContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter

import io.reactivex.Observable

import java.io.File
import java.io.FileNotFoundException

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class SettingPresenter @Inject
constructor(model: SettingContract.Model, rootView: SettingContract.View) :
        BasePresenter<SettingContract.Model, SettingContract.View>(model, rootView) {
    @Inject lateinit var mErrorHandler: RxErrorHandler
    @Inject lateinit var mApplication: Application
    @Inject lateinit var mAppManager: AppManager

    /**
     * 退出登录
     */
    fun loginOut() {
        mModel.logout()
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<Any>(mErrorHandler) {
                    override fun onNext(t: Any) {
                        mRootView.loginOutSuccessful()
                    }
                })
    }

    /**
     * 更换头像: the picture (a file path or a content uri, as PicSelUtil.parseIntent gives it) is
     * uploaded first (op=UploadFile), then the name the server gave it is saved as the account's
     * picture (op=UpdatePic). The view gets the uploaded file's url. All of it runs off the main
     * thread; a failure of either call, or a picture that cannot be read, goes to the error handler.
     */
    fun updatePic(path: String) {
        Observable.fromCallable { localFile(path) }
                .flatMap { file ->
                    // getFileName gives null when the file is missing, not a file, or 100 MB or more.
                    RxUtils.getFileName(mApplication, file)
                            ?: Observable.error<Pair<String, String>>(FileNotFoundException("图片无法读取: $path"))
                }
                .flatMap { uploaded ->
                    // The UpdatePic envelope is kept for RxUtils.load, carrying the uploaded url as its data.
                    mModel.updatePic(uploaded.first).map { NetResponse(it.code, it.msg, uploaded.second) }
                }
                .compose(RxUtils.load(mRootView, this))
                .subscribe(object : ErrorHandleSubscriber<String>(mErrorHandler) {
                    override fun onNext(t: String) {
                        mRootView.updatePicSuccessful(t)
                    }
                })
    }

    /**
     * A readable file for the picture. A content uri whose file cannot be found (or read, as with
     * documents providers and scoped storage) is copied into the cache dir first.
     */
    private fun localFile(path: String): String {
        val real = runCatching { PicSelUtil.getRealFilePath(mApplication, path) }.getOrNull()
        if (real != null && File(real).let { it.isFile && it.canRead() }) return real
        val uri = Uri.parse(path)
        if (uri.scheme != "content") return real ?: path
        val type = mApplication.contentResolver.getType(uri)
        val ext = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) } ?: "jpg"
        val copy = File(mApplication.cacheDir, "avatar_${System.currentTimeMillis()}.$ext")
        val input = mApplication.contentResolver.openInputStream(uri)
                ?: throw FileNotFoundException("图片无法读取: $path")
        input.use { ins -> copy.outputStream().use { ins.copyTo(it) } }
        return copy.absolutePath
    }
}
