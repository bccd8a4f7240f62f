/*
 * Binds editable trouble-problem rows, each with a text field, an action button and a photo
 * picker, and writes the user's edits back into the TroubleProblemE items. convert fills a row
 * from its item and forwards picker add taps, with the row position, through the
 * OnAdapterPictureListCallback. It also keeps item.filePath and item.trouble_problem_files in step
 * with the picker. onBindViewHolder handles partial updates: the "operate" payload restyles the
 * action button, and "annexPic" feeds a stored picker result back into the row. mCanOperate is
 * read at bind time, so changing it affects only rows bound afterwards.
 */
package com.zenvevel.safe.mvp.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseViewHolder
import com.zenvevel.common.base.BaseAdapter
import com.zenvevel.common.myinterface.OnAdapterPictureListCallback
import com.zenvevel.common.myinterface.OnPicDelCallBack
import com.zenvevel.common.widget.multiview1.PhotoPicker1
import com.zenvevel.safe.R
import com.zenvevel.safe.entity.TroubleProblemE

class AdapterQuestion : BaseAdapter<TroubleProblemE>(R.layout.safe_item_question_exist) {
    /**
     * Receives the row position when a picker's add button is tapped; while it is null, taps do
     * nothing.
     */
    private var mCallback: OnAdapterPictureListCallback? = null
    private var mCanOperate: Boolean = true

    override fun convert(helper: BaseViewHolder, item: TroubleProblemE) {
        // The action button is shown only while mCanOperate is true; row 0 gets the plus icon on
        // blue, every other row the trash icon on gray.
        helper.setGone(R.id.layoutAction, mCanOperate)
                .setText(R.id.etCheckContent, item.trouble_problem)
                .setImageResource(R.id.ivAction, if (helper.layoutPosition == 0) R.mipmap.btn_detail_plus else R.mipmap.btn_detail_trash)
                .setBackgroundRes(R.id.layoutAction, if (helper.layoutPosition == 0) R.drawable.safe_shape_blue_bottom_r16 else R.drawable.safe_shape_gray_bottom_r16)
                .addOnClickListener(R.id.layoutAction)

        val pictureList = helper.getView<PhotoPicker1>(R.id.pictureList)
        pictureList.setOnAddClickCallback(object : PhotoPicker1.OnAddClickCallback {
            override fun onAddCallback() {
                mCallback?.onPictureListCallback(helper.layoutPosition)
            }
        })

        // Collects the URLs of the item's existing files; a null or empty file_list leaves the
        // picker empty.
        val pictureIds = ArrayList<String>()
        if (item.file_list != null && !item.file_list.isEmpty()) {
            for (fileE in item.file_list) {
                val url = fileE.url
                pictureIds.add(url)
            }
        }
        pictureList.setNewData(pictureIds)
        // Stores the picker's current data on the item right after loading it.
        item.filePath = pictureList.getData2()
        // On delete, rebuilds the comma-separated trouble_problem_files without the entry at
        // index: "a,b,c" with index 1 becomes "a,c," and then "a,c" once the trailing comma is
        // dropped.
        pictureList.setPicDelCallBack(OnPicDelCallBack { index ->
            val files = item.trouble_problem_files.split(",")
            val stringBuilder = StringBuilder()
            for ((i, file) in files.withIndex()) {
                if (i != index) {
                    stringBuilder.append(file).append(",")
                }
            }
            // If every entry is removed, the builder stays empty and the field becomes an empty
            // string.
            if (stringBuilder.length > 1)
                stringBuilder.deleteCharAt(stringBuilder.length - 1)//去掉最后一个逗号
            item.trouble_problem_files = stringBuilder.toString()
        })

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                item.trouble_problem = editable.toString().trim()
            }
        }

        // The watcher is attached only while the field has focus and removed when focus is lost,
        // so text is copied into item.trouble_problem only while the user is editing it.
        helper.getView<EditText>(R.id.etCheckContent).onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            val editText = view as EditText
            if (b) {
                editText.addTextChangedListener(watcher)
            } else {
                editText.removeTextChangedListener(watcher)
            }
        }

    }


    fun setCallback(callback: OnAdapterPictureListCallback) {
        this.mCallback = callback
    }

    fun setCanOperate(canOperate: Boolean) {
        this.mCanOperate = canOperate
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)                          // 执行上面默认的， 注意业务逻辑
        } else {
            // Adapter positions count header views, so the header count is subtracted; if no item
            // is found, the update is skipped.
            val item = getItem(position - headerLayoutCount) ?: return
            for (payload in payloads) {
                when (payload as String) {
                    "operate" -> {
                        holder.setImageResource(R.id.ivAction, R.mipmap.btn_detail_trash)
                                .setBackgroundRes(R.id.layoutAction, R.drawable.safe_shape_gray_bottom_r16)
                    }
                    "annexPic" -> {
                        val pictureList = holder.getView<PhotoPicker1>(R.id.pictureList)
                        // Replays the activity result saved on the item into this row's picker,
                        // then stores the updated picker data on the item.
                        pictureList.onActivityResult(item.requestCode, item.resultCode, item.data)
                        item.filePath = pictureList.getData2()
                    }
                }
            }
        }
    }

}
