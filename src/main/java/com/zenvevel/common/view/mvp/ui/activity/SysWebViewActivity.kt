/*
 * Shows a web page whose URL and title come from the starting Intent's "url" and "title" extras,
 * with the status bar made transparent during inflation. If either extra is missing or blank, only
 * the title is set and nothing loads. Otherwise initWebView configures the view before loadUrl, so
 * the settings apply to the first load.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.zenvevel.common.R
import com.zenvevel.common.util.StatusBarUtil
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

import kotlinx.android.synthetic.main.activity_sys_web_view.*

class SysWebViewActivity: AppCompatActivity() {
    // Both stay null when the Intent lacks the matching extra.
    private var url: String? = null
    private var title: String? = null

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The inflater calls this once for each view it creates, so the status-bar call repeats
        // for every inflated view.
        StatusBarUtil.setStatusBarTransparent(this)
        return super.onCreateView(name, context, attrs)


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sys_web_view)
        title = intent.getStringExtra("title")
        url = intent.getStringExtra("url")
        setTitle(title)

        // Both extras are required, and a missing one leaves an empty page showing only the title.
        if (title.isNullOrBlank() || url.isNullOrBlank()) return

        initWebView()
        webView.loadUrl(url)
    }


    private fun initWebView() {
        webView.isHorizontalScrollBarEnabled = false //水平不显示
        webView.isVerticalScrollBarEnabled = false //垂直不显示
        webView.overScrollMode = View.OVER_SCROLL_NEVER
        //webview设置
        webView.settings.apply {
            loadsImagesAutomatically = true
            useWideViewPort = true //使用WideViewport
            javaScriptEnabled = true //支持javascript
            javaScriptCanOpenWindowsAutomatically = true //改变支持webview javascript window.open 新窗口
            defaultTextEncodingName = "UTF-8"
            allowUniversalAccessFromFileURLs = false //file协议的页面不可跨源访问
            setSupportZoom(false)//不支持缩放
        }

        // Uses AgentWeb's client subclasses; with a WebViewClient set, followed links stay inside
        // this WebView instead of opening a browser.
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
    }
}
