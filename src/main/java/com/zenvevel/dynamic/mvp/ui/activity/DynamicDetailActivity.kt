/*
 * Shows one DynamicE from the launch intent as header text, a web view body and a list of attached
 * files. Injection in setupActivityComponent has to happen before initData touches the lateinit
 * adapter. initData sets up the web view, then picks and loads a URL, then fills the list. Tapping
 * a file opens its local copy or starts DownloadFileActivity, and a "change_file_status" event
 * then redraws the tapped row.
 */
package com.zenvevel.dynamic.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.common.base.IBaseActivity
import com.zenvevel.common.util.EventBusObject
import com.zenvevel.common.util.FileUtil
import com.zenvevel.common.view.mvp.ui.activity.DownloadFileActivity
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.dynamic.R
import com.zenvevel.dynamic.di.component.DaggerDynamicDetailComponent
import com.zenvevel.dynamic.di.module.DynamicDetailModule
import com.zenvevel.dynamic.entity.DynamicE
import com.zenvevel.dynamic.mvp.contract.DynamicDetailContract
import com.zenvevel.dynamic.mvp.presenter.DynamicDetailPresenter
import com.zenvevel.dynamic.mvp.ui.adapter.AdapterFileList
import com.jess.arms.di.component.AppComponent

import javax.inject.Inject

import org.simple.eventbus.Subscriber

class DynamicDetailActivity : IBaseActivity<DynamicDetailPresenter>(), DynamicDetailContract.View, RefreshRecyclerView.OnItemClickCallBack {

    @Inject
    lateinit var adapter: AdapterFileList

    private lateinit var dynamicE: DynamicE
    /**
     * Row of the most recent file sent to DownloadFileActivity; changeFileStatus redraws only this
     * row.
     */
    private var posItem = 0

    /**
     * Becomes the type query value in the built URL; initData sets it to 2 before building.
     */
    private var typeServer: Int = 0
    private lateinit var webSettings: WebSettings
    private val urlDefault = "https://build.app.example/HZXS/xmdt/index.html?type="

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerDynamicDetailComponent.builder()
                .appComponent(appComponent)
                .dynamicDetailModule(DynamicDetailModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.dynamic_activity_dynamic_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.dynamic_project_details)
        // The !! throws if the activity was started without the "dynamicE" extra; newsIntent puts
        // it under that key.
        dynamicE = intent.getParcelableExtra<DynamicE>("dynamicE")!!

        findViewById<TextView>(R.id.tvName).text = dynamicE.news_title
        findViewById<TextView>(R.id.tvTime).text = dynamicE.news_time
        findViewById<TextView>(R.id.tvPublisher).text = dynamicE.account_name
        findViewById<TextView>(R.id.tvSource).text = "来源：" + dynamicE.news_from

        typeServer = 2
        initWebSetting()
        // news_type 1 loads news as a ready URL and throws if it is null; any other type appends
        // typeServer and news_id to urlDefault, so 2 and 15 give urlDefault followed by "2&id=15".
        val url = when {
            dynamicE.news_type == 1 ->
                dynamicE.news!!
            else -> "$urlDefault$typeServer&id=${dynamicE.news_id}"
        }

        findViewById<WebView>(R.id.webView).loadUrl(url)

        findViewById<RefreshRecyclerView>(R.id.fileList).init(LinearLayoutManager(this),
                adapter, null, null, false, this)
        // A null file_list makes ?. yield null, and null == true is false, so null and empty lists
        // both hide the file section.
        if (dynamicE.file_list?.isNotEmpty() == true) {
            findViewById<LinearLayout>(R.id.layoutFile).visibility = View.VISIBLE
            adapter.setNewData(dynamicE.file_list)
        } else {
            findViewById<LinearLayout>(R.id.layoutFile).visibility = View.GONE
        }
    }

    /**
     * Runs before loadUrl so the first page already uses these settings; scroll bars and
     * overscroll are turned off on the view itself.
     */
    private fun initWebSetting() {
        findViewById<WebView>(R.id.webView).isHorizontalScrollBarEnabled = false
        findViewById<WebView>(R.id.webView).isVerticalScrollBarEnabled = false
        findViewById<WebView>(R.id.webView).overScrollMode = View.OVER_SCROLL_NEVER
        webSettings = findViewById<WebView>(R.id.webView).settings
        //设置是否加载图片资源
        webSettings.loadsImagesAutomatically = true
        //宽视图，也就是手机自适应的意思
        webSettings.useWideViewPort = true
        //支持js
        webSettings.javaScriptEnabled = true
        //允许js自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //设置编码格式
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.setSupportZoom(false)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // This later call overrides setSupportZoom(false) above, so zoom stays on through the
        // built-in controls while their buttons stay hidden.
        webSettings.setSupportZoom(true)
        findViewById<WebView>(R.id.webView).webChromeClient = com.just.agentweb.WebChromeClient()

        findViewById<WebView>(R.id.webView).webViewClient = com.just.agentweb.WebViewClient()
    }

    /**
     * When FileUtil.hasFile finds the file's url, its local path is opened, and a null path does
     * nothing; otherwise the row is remembered and DownloadFileActivity receives the file under
     * "fileInfo".
     */
    override fun onItemClick(position: Int) {
        val fileE = adapter.data[position]
        if (FileUtil.hasFile(this, fileE.url)) {
            val fullPath = FileUtil.getFilePathByUrl(this, fileE.url)
            fullPath?.apply {
                FileUtil.openFile(this@DynamicDetailActivity, fullPath)
            }

        } else {
            posItem = position
            launchActivity(Intent(this, DownloadFileActivity::class.java)
                    .apply {
                        putExtra("fileInfo", fileE)
                    })
        }
    }

    /**
     * Redraws the row saved in posItem when a "change_file_status" event arrives, so the adapter
     * can show that file's new status.
     */
    @Subscriber(tag = "change_file_status")
    fun changeFileStatus(value: EventBusObject<Int>) {
        adapter.notifyItemChanged(posItem)
    }

    /**
     * True so this instance is registered for events and changeFileStatus gets called.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * Builds the launch intent with the item under "dynamicE", the key initData reads.
         */
        fun newsIntent(activity: Activity, dynamicE: DynamicE): Intent {
            return Intent(activity, DynamicDetailActivity::class.java)
                    .apply {
                        putExtra("dynamicE", dynamicE)
                    }
        }
    }
}
