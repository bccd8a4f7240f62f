/*
 * Base activity for MVP screens that bundles shared UI behaviour. It provides a reference-counted
 * loading overlay, snackbar messages and auto-size density conversion. It also offsets the toolbar
 * below the status bar, styles the status bar, and hides the keyboard when a touch lands outside
 * the focused text field. Subclasses tune this behaviour through the open use* hooks, which are
 * read at lifecycle points. Calls to showLoading and hideLoading are expected in pairs. onDestroy
 * resets the counter, closes the overlay and cancels the timer.
 */
package com.zenvevel.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.MarginLayoutParamsCompat
import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.ImmersionBarUtil
import com.zenvevel.common.util.RxTimer
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.view.layer.DialogUtil
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.DeviceUtils
import me.jessyan.autosize.AutoSizeCompat
import per.goweii.anylayer.Layer

abstract class IBaseActivity<P : IPresenter> : BaseActivity<P>(), BaseView {

    private var loadingView: Layer? = null
    /**
     * Counts outstanding showLoading calls, so overlapping requests share one overlay until the
     * last one finishes; for example, two shows and then one hide leave the count at 1 and the
     * overlay visible.
     */
    private var showLoadingCount = 0
    protected var timer: RxTimer? = null
    override fun useEventBus(): Boolean {
        return false
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }
    //是否加载任务新Fragment，默认为不使用
    override fun useFragment(): Boolean {
        return false
    }

    override fun showLoading() {
        showLoadingCount++
        if (loadingView == null) {
            loadingView = DialogUtil.showLoading(this)
        }
        // Reuses the single layer instance and shows it again if it was dismissed, instead of
        // creating a new layer for each request.
        if (loadingView != null && !loadingView!!.isShow()) {
            loadingView!!.show()
        }
    }

    override fun hideLoading() {
        showLoadingCount--
        if (loadingView != null && loadingView!!.isShow() && showLoadingCount == 0) {
            loadingView!!.dismiss()
        }
    }

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(msg: Int) {
        showMessage(resources.getString(msg))
    }

    /**
     * 通过Class启动Activity
     */
    fun launchActivity(cls: Class<*>) {
        launchActivity(Intent(this, cls))
    }

    /**
     * Paging state is kept here for subclasses; this class never reads or updates it.
     */
    protected var page = 0
    protected var pageCount = 1

    override fun killMyself() {
        finish()
    }

    open fun useAutoSize(): Boolean {
        return true
    }

    override fun getResources(): Resources {
        // When auto-size is on, the density conversion is applied on every getResources call
        // before returning, so each caller receives the converted metrics.
        if (useAutoSize())
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(baseContext)
        val toolbar = findViewById<View?>(R.id.toolbar)
        // Only layouts that contain a view with id toolbar are adjusted. The toolbar keeps its
        // start, end and bottom margins, and its top margin becomes the status bar height. The
        // fallback MarginLayoutParams supplies zero margins when the toolbar's params do not
        // support margins.
        if (toolbar != null) {
            DeviceUtil.setMargins(
                toolbar,
                MarginLayoutParamsCompat.getMarginStart(toolbar.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)),
                statusBarHeight,
                MarginLayoutParamsCompat.getMarginEnd(toolbar.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)),
               (toolbar.layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).bottomMargin
            )
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Stores the status bar height in shared preferences the first time a positive frame top
        // is measured. A stored value below 1 means no height has been recorded yet. A zero frame
        // top is skipped, so the next inflated view retries the measurement.
        if (DataHelper.getIntergerSF(baseContext, "StatusBarHeight") < 1) {
            val frame = Rect()
            window.decorView.getWindowVisibleDisplayFrame(frame)
            if (frame.top > 0) DataHelper.setIntergerSF(
                baseContext,
                "StatusBarHeight",
                frame.top
            )
        }
        // The hooks are checked in order, so status bar mode beats dark font and dark font beats
        // transparency, and at most one style is applied. This runs for every inflated view.
        if (useStatusBarMode()) {
            //do nothing
        } else if (useStatusBarDarkFont()) {
            ImmersionBarUtil.setStatusBarDarkFont(this)
        } else if (useTransparentStatusBar()) {
            StatusBarUtil.setStatusBarTransparent(this)
        }
        return super.onCreateView(name, context, attrs)
    }

    open fun useStatusBarMode(): Boolean {
        return false
    }

    open fun useTransparentStatusBar(): Boolean {
        return true
    }

    open fun useStatusBarDarkFont(): Boolean {
        return false
    }

   open fun useAutoEditFocus(): Boolean {
        return true
    }

    open override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (useAutoEditFocus() && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Only an EditText holding focus qualifies, so a tap outside that field hides the
            // keyboard and drops its focus.
            if (isShouldHideInput(v, ev)) {
                DeviceUtils.hideSoftKeyboard(baseContext, v)
                v?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // 根据事件判断给定的View上面是否消耗事件
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so an edge counts as outside. For example, for a field
            // at left 100 with width 200, x equal to 100 or 300 hides the keyboard, while x equal
            // to 150 does not.
            return !((event.x > left && event.x < right
                    && event.y > top && event.y < bottom))
        }
        return false
    }


    override fun onDestroy() {
        // The counter is reset before the dismiss, so hideLoading calls that arrive late cannot
        // bring back a stale count.
        showLoadingCount = 0
        if (loadingView != null && loadingView!!.isShow()) {
            loadingView!!.dismiss()
        }
        timer?.cancel()
        super.onDestroy()
    }


}
