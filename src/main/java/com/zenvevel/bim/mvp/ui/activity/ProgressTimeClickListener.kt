package com.zenvevel.bim.mvp.ui.activity

import android.content.Intent
import android.view.View

import com.zenvevel.common.view.mvp.ui.activity.DateChooseActivity

/**
 * 进度时间段：选完后由 UnityActivity.onActivityResult(2110) 接收
 */
class ProgressTimeClickListener(private val activity: UnityActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity, DateChooseActivity::class.java), 2110)
    }
}
