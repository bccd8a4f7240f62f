/*
 * Screen that stacks a punch page and a leave page in one container and switches between them with
 * two tabs. initData adds both fragments once. After that, showPage shows one page, hides the
 * other and marks the matching tab selected, so each fragment keeps its state while hidden.
 */
package com.zenvevel.attendance.mvp.ui.activity

import android.os.Bundle
import android.view.View

import com.zenvevel.attendance.R
import com.zenvevel.attendance.di.component.DaggerHomeComponent
import com.zenvevel.attendance.di.module.HomeModule
import com.zenvevel.attendance.mvp.contract.HomeContract
import com.zenvevel.attendance.mvp.presenter.HomePresenter
import com.zenvevel.attendance.mvp.ui.fragment.LeaveFragment
import com.zenvevel.attendance.mvp.ui.fragment.PunchFragment
import com.zenvevel.common.base.IBaseActivity
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.attend_activity_home.*

/**
 * My attendance (from settings): my punches of a month, and the leaves I asked for or review.
 */
class HomeActivity : IBaseActivity<HomePresenter>(), HomeContract.View {

    // Created with the activity and reused throughout. showPage works on these same instances,
    // which initData adds.
    private val punchFragment = PunchFragment()
    private val leaveFragment = LeaveFragment()

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerHomeComponent.builder().appComponent(appComponent)
                .homeModule(HomeModule(this))
                .build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.attend_activity_home
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle(R.string.attend_mine)
        // commitNow attaches both fragments at once, so the show and hide transaction in showPage
        // finds them already added.
        supportFragmentManager.beginTransaction()
                .add(R.id.layoutContent, punchFragment)
                .add(R.id.layoutContent, leaveFragment)
                .commitNow()
        showPage(true)
    }

    fun btnClick(view: View) {
        // Only the two tab ids switch pages. Any other id does nothing.
        when (view.id) {
            R.id.tvTabPunch -> showPage(true)
            R.id.tvTabLeave -> showPage(false)
        }
    }

    private fun showPage(punch: Boolean) {
        tvTabPunch.isSelected = punch
        tvTabLeave.isSelected = !punch
        // An ordinary commit is enough here because the fragments were already attached
        // synchronously.
        supportFragmentManager.beginTransaction()
                .show(if (punch) punchFragment else leaveFragment)
                .hide(if (punch) leaveFragment else punchFragment)
                .commit()
    }
}
