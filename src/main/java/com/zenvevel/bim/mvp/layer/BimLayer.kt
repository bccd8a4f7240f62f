/*
 * Builds a centered dialog layer around a ViewPager that pages between two BimBoxFragment
 * instances created with indices 0 and 1. The fragment list is refilled inside the bind callback,
 * and the adapter reads that same list for both its items and its count. Callers construct the
 * layer once and then call showBimLayer to display it.
 */
package com.zenvevel.bim.mvp.layer

import android.view.Gravity

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenvevel.bim.R
import com.zenvevel.bim.mvp.ui.fragment.BimBoxFragment

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer

class BimLayer(aty: FragmentActivity) {

    private val layer: Layer
    /**
     * Cleared before being refilled, so repeated binds hold exactly two fragments and never
     * accumulate duplicates.
     */
    internal val fragments = arrayListOf<BimBoxFragment>()

    init {
        layer = AnyLayer.dialog(aty)
            .contentView(R.layout.bim_layer_bim)
            .backgroundColorRes(R.color.color_dialog_background)
            .cancelableOnTouchOutside(true)
            .cancelableOnClickKeyBack(true)
            .gravity(Gravity.CENTER)
            .onClickToDismiss()
            .bindData {
                fragments.clear()
                fragments.add(BimBoxFragment.newInstance(0))
                fragments.add(BimBoxFragment.newInstance(1))
                it.getView<ViewPager>(R.id.viewPager).run {
                    adapter = object : FragmentStatePagerAdapter(aty.supportFragmentManager) {
                        override fun getItem(position: Int) = fragments[position]
                        override fun getCount() = fragments.size
                    }
                    // A limit of 3 is larger than the two pages, so neither fragment is destroyed
                    // when swiped away.
                    offscreenPageLimit = 3
                    pageMargin = 60
                    // With pageMargin set, turning off clipping lets page content draw beyond its
                    // own bounds.
                    clipChildren = false
                }
            }
    }

    fun showBimLayer() {
        layer.show()
    }

}
