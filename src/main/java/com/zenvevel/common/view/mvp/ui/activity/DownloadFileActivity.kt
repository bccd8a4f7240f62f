package com.zenvevel.common.view.mvp.ui.activity

import android.os.Bundle
import android.view.View

import com.zenvevel.common.R
import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.CommonRequestUtils
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.util.RxUtils
import com.zenvevel.common.view.di.component.DaggerDownloadFileComponent
import com.zenvevel.common.view.di.module.DownloadFileModule
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.view.mvp.contract.DownloadFileContract
import com.zenvevel.common.view.mvp.presenter.DownloadFilePresenter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.RxLifecycleUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_download_file.*

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

import okhttp3.ResponseBody

import org.simple.eventbus.EventBus

/**
 * Downloads one file (extra "fileInfo") to the path FileUtil reads, showing the progress; once
 * done it posts "change_file_status" and offers to open the file.
 */
class DownloadFileActivity : IBaseActivity<DownloadFilePresenter>(), DownloadFileContract.View {

    private lateinit var path: String

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDownloadFileComponent.builder()
                .appComponent(appComponent)
                .downloadFileModule(DownloadFileModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_download_file

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.download_file)
        val fileE = intent.getParcelableExtra<FileE>("fileInfo")!!
        tvFileName.text = fileE.org_name
        tvFileSize.text = FileUtil.formatFileSize(fileE.file_size)
        path = FileUtil.getFilePathByUrl(this, fileE.url)!!
        CommonRequestUtils.getRepositoryManager(this).obtainRetrofitService(CommonRequestUtils.commonApi)
                .downFile(fileE.url)
                .toObservable()
                .map { save(it) }
                .compose(RxUtils.io_main())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(object : ErrorHandleSubscriber<Unit>(CommonRequestUtils.getRxErrorHandler(this)) {
                    override fun onNext(t: Unit) {
                        progressBar.progress = 100
                        tvProgress.setText(R.string.download_done)
                        btnOpen.visibility = View.VISIBLE
                        EventBus.getDefault().post(EventBusObject(1), "change_file_status")
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        tvProgress.setText(R.string.download_fail)
                    }
                })
    }

    // Written beside the file first, so that a broken download never counts as downloaded.
    private fun save(body: ResponseBody) {
        val part = File("$path.part")
        part.parentFile?.mkdirs()
        val total = body.contentLength()
        body.byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    runOnUiThread { progressBar.progress = percent }
                }
            }
        }
        part.renameTo(File(path))
    }

    fun btnClick(view: View) {
        if (view.id == R.id.btnOpen) FileUtil.openFile(this, path)
    }
}
