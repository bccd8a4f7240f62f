package com.zenvevel.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jess.arms.base.BaseFragment
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils

/**
 * A fragment whose layout comes from initView(); onLazyLoad runs the first time it shows.
 */
abstract class IBaseFragment<P : IPresenter> : BaseFragment<P>(), BaseView {

    private var loaded = false

    abstract fun initView(): Int

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(initView(), container, false)

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            onLazyLoad()
        }
    }

    open fun onLazyLoad() {}

    override fun useEventBus(): Boolean = false

    override fun showMessage(message: String) {
        ArmsUtils.snackbarText(message)
    }

    override fun showMessage(msg: Int) {
        showMessage(getString(msg))
    }
}
