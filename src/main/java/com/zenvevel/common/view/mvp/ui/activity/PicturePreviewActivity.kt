/*
 * Full-screen image viewer: onCreate reads a list of image URLs and a start index from the intent
 * built by newIntent, clamps the index, and hands the list to PictureAdapter, which creates one
 * zoomable DragPhotoView per page. A page-change listener keeps the "n/total" indicator in step
 * with the current page, and an exit reported by any photo closes the screen.
 */
package com.zenvevel.common.view.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.StatusBarUtil
import com.zenvevel.common.widget.DragPhotoView

import kotlinx.android.synthetic.main.activity_picture_preview.*

class PicturePreviewActivity : AppCompatActivity() {

    private var data: ArrayList<String>? = null
    private var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_preview)

        StatusBarUtil.setStatusBarTransparent(this@PicturePreviewActivity)

        // The keys "data" and "index" must match those written by newIntent.
        intent.apply {
            this@PicturePreviewActivity.data = getStringArrayListExtra("data")
            index = getIntExtra("index", 0)
        }

        // A missing or empty list closes the screen at once, so the data!! calls below only ever
        // see a non-empty list.
        if (data.isNullOrEmpty()) {
            finish()
            return
        }

        // Clamps the start index into range; with 5 images, -2 becomes 0 and 7 becomes 4, shown as
        // "5/5".
        if (index < 0)
            index = 0
        if (index >= data!!.size)
            index = data!!.size - 1

        viewPager.adapter = PictureAdapter()
        viewPager.setCurrentItem(index, true)
        tvIndicator.text = "${index + 1}/${data!!.size}"

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // position is zero-based, so page 0 of 3 reads "1/3".
                tvIndicator.text = "${position + 1}/${data!!.size}"
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
    }

    inner class PictureAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key object is the DragPhotoView itself, so an identity check is enough.
            return view == obj
        }

        override fun getCount(): Int {
            // Reports 0 pages while data is null.
            return data?.size ?: 0
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = DragPhotoView(container.context)
            // When DragPhotoView reports an exit, the whole preview closes, whichever page is
            // showing.
            view.setOnExitListener { view, translateX, translateY, w, h ->
                finish()
            }
            view.isEnabled = true
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            view.maximumScale = 16f
            val s = data!![position]

            GlideUtil.display(container.context, if (s.contains("http://")) s.replace("http://","https://") else s, view)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the page view added in instantiateItem.
            container.removeView(obj as View)
        }
    }

    companion object {
        /**
         * Builds the intent onCreate expects; the index defaults to the first image.
         */
        fun newIntent(aty: Activity, data: ArrayList<String>, index: Int = 0): Intent {
            return Intent(aty, PicturePreviewActivity::class.java).apply {
                putExtra("index", index)
                putExtra("data", data)
            }
        }
    }

}
