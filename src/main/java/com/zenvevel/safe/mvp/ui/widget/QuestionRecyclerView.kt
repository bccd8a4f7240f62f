/*
 * Shows an editable list of TroubleProblemE items in a vertical list that does not nest-scroll,
 * backed by AdapterQuestion, which reports child clicks and picture-list events back here. Row 0
 * acts as the add control: its action view inserts a blank item once every item validates, while
 * the same view on any other row removes that row. curPosition tracks the row last touched, so an
 * activity result with code 1013 or 2013 lands on that row's item.
 */
package com.zenvevel.safe.mvp.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenvevel.common.myinterface.OnAdapterPictureListCallback
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.TroubleProblemE
import com.zenvevel.safe.mvp.ui.adapter.AdapterQuestion

class QuestionRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr), BaseQuickAdapter.OnItemChildClickListener, OnAdapterPictureListCallback {
    private val adapterQuestion = AdapterQuestion()
    /**
     * Row that onActivityResult writes into; onItemChildClick and onPictureListCallback update it,
     * and it starts at 1.
     */
    private var curPosition = 1

    init {
        isNestedScrollingEnabled = false
        layoutManager = LinearLayoutManager(context)
        adapterQuestion.onItemChildClickListener = this
        adapterQuestion.setCallback(this)
        adapter = adapterQuestion
        // Seeds one blank item, so row 0, which carries the add action, exists from the start.
        adapterQuestion.addData(TroubleProblemE())
    }

    fun setCanOperate(canOperate: Boolean) {
        adapterQuestion.setCanOperate(canOperate)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        curPosition = position
        when (view?.id) {
            R.id.layoutAction -> {
                // Inserting needs every item to validate and stops at 8 rows, so from 7 rows a tap
                // makes 8 and the next tap only shows the limit toast.
                if (position == 0) {
                    if (isFillComplete()) {
                        val itemCount = adapterQuestion.itemCount
                        if (itemCount == 8) {
                            ToastUtil.show(context, "存在问题最多添加8个")
                        } else {
                            // New items go in at index 1, directly under row 0, and that row is
                            // then refreshed with the "operate" payload.
                            adapterQuestion.addData(1, TroubleProblemE())
                            adapterQuestion.notifyItemChanged(1, "operate")
                        }
                    }
                } else {
                    adapterQuestion.remove(position)
                }
            }
        }
    }

    override fun onPictureListCallback(position: Int) {
        curPosition = position
    }

    /**
     * Checks items in list order; each item's isFillComplete returns an empty string when
     * complete, otherwise a message that is toasted before returning false, so only the first
     * problem is reported.
     */
    fun isFillComplete(): Boolean {
        adapterQuestion.data.forEach {
            val r = it.isFillComplete()
            if (r.isNotEmpty()) {
                ToastUtil.show(context, r)
                return false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 1013 || requestCode == 2013) {
                // Copies the result into the item at curPosition and refreshes only that row with
                // the "annexPic" payload.
                val bean = adapterQuestion.data[curPosition]
                bean.requestCode = requestCode
                bean.resultCode = resultCode
                bean.data = data
                adapterQuestion.notifyItemChanged(curPosition, "annexPic")
            }
        }
    }

    fun setNewData(list: List<TroubleProblemE>) {
        adapterQuestion.setNewData(list)
    }

    /**
     * Returns the adapter's data list, including the item on row 0.
     */
    fun getData(): List<TroubleProblemE> {
        return adapterQuestion.data
    }
}
