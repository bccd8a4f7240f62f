/*
 * Shows one progress summary card, either for bridges or for road base work, chosen by a position
 * passed in the fragment arguments. newInstance stores that position, initData reads it into flag,
 * and onLazyLoad sets up the title, gradient, icon and matching adapter before asking the
 * presenter for data. The presenter answers through updateProgresses or updateRoadProgresses. Each
 * fills the animated progress view and hands the remaining rows to that flag's adapter.
 */
package com.zenvevel.bim.mvp.ui.fragment

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvevel.bim.R
import com.zenvevel.bim.di.component.DaggerBimBoxComponent
import com.zenvevel.bim.di.module.BimBoxModule
import com.zenvevel.bim.entity.ProgressParentE
import com.zenvevel.bim.entity.RoadBaseStat
import com.zenvevel.bim.mvp.contract.BimBoxContract
import com.zenvevel.bim.mvp.presenter.BimBoxPresenter
import com.zenvevel.bim.mvp.ui.adapter.AdapterBridge
import com.zenvevel.bim.mvp.ui.adapter.AdapterRoad
import com.zenvevel.bim.request.RQueryProgress
import com.zenvevel.common.base.IBaseFragment
import com.jess.arms.di.component.AppComponent
import kotlinx.android.synthetic.main.bim_fragment_bim_box.*

class BimBoxFragment : IBaseFragment<BimBoxPresenter>(), BimBoxContract.View {

    // Stays -1 when no argument was given. With -1, or any value besides 0 and 1, onLazyLoad
    // creates no adapter and sends no request.
    private var flag = -1

    companion object {
        fun newInstance(position: Int): BimBoxFragment {
            val fragment = BimBoxFragment()
            fragment.arguments = Bundle().apply { putInt("flag", position) }
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerBimBoxComponent
            .builder()
            .appComponent(appComponent)
            .bimBoxModule(BimBoxModule(this))
            .build()
            .inject(this)
    }

    override fun initView(): Int {
        return R.layout.bim_fragment_bim_box
    }

    override fun initData(savedInstanceState: Bundle?) {
        flag = arguments?.getInt("flag", -1) ?: -1
    }

    private lateinit var adapterBridge: AdapterBridge
    private lateinit var adapterRoad: AdapterRoad
    override fun onLazyLoad() {
        listView.layoutManager = LinearLayoutManager(activity)
        // Only one of the two lateinit adapters is created here. Each update callback must
        // therefore arrive only for its own flag, or reading the uncreated adapter throws.
        when (flag) {
            0 -> {
                tvName.text = "桥梁总进度"
                // Colors are read through the host activity, which throws a NullPointerException
                // if the fragment is not attached.
                progressView.setStartColor(
                    ContextCompat.getColor(
                        activity
                            ?: throw NullPointerException(), R.color.color_pink_2
                    )
                )
                progressView.setEndColor(
                    ContextCompat.getColor(
                        activity
                            ?: throw NullPointerException(), R.color.color_pink_1
                    )
                )

                imgType.setImageResource(R.mipmap.icon_homepage_bridge)

                adapterBridge = AdapterBridge()
                listView.adapter = adapterBridge

                mPresenter?.getProgresses(RQueryProgress())
            }
            1 -> {
                tvName.text = "路基总进度"

                progressView.setStartColor(
                    ContextCompat.getColor(
                        activity
                            ?: throw NullPointerException(), R.color.color_blue_2
                    )
                )
                progressView.setEndColor(
                    ContextCompat.getColor(
                        activity
                            ?: throw NullPointerException(), R.color.color_blue_1
                    )
                )

                imgType.setImageResource(R.mipmap.icon_homepage_road)

                adapterRoad = AdapterRoad()
                listView.adapter = adapterRoad

                mPresenter?.getRoadProgresses()
            }
        }
    }

    // Expects the first parent's details to hold a summary entry at index 2 and list rows from
    // index 3 onwards. Null details throw, and fewer than three entries leave the view unchanged.
    // For example, five details show details[2]'s total_finished_percent and list details[3] and
    // details[4], while exactly three give an empty list.
    override fun updateProgresses(list: List<ProgressParentE>) {
        if (list.isEmpty()) return
        val e = list[0]
        val details = e.details ?: throw kotlin.NullPointerException()
        if (details.size < 3) return
        progressView.updateAnimator(
            details[2].total_finished_percent.toFloat(),
            "${e.details!![2].total_finished_percent}%"
        )
        adapterBridge.setNewData(details.subList(3, details.size))
    }

    override fun updateRoadProgresses(list: List<RoadBaseStat>) {
        if (list.isEmpty()) return
        val e = list[0]
        // The label uses the float form of the percent, so a value of 45 is shown as 45.0%.
        progressView.updateAnimator(
            e.rate_month_plan_detail_percent.toFloat(),
            "${e.rate_month_plan_detail_percent.toFloat()}%"
        )
        adapterRoad.setNewData(e.details)
    }

}
