package com.zenvevel.common.view.layer

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.zenvevel.common.R
import com.zenvevel.common.util.ToastUtil
import com.umeng.socialize.ShareAction
import per.goweii.anylayer.Layer

/** Fills the loading layer's text. */
class LoadingDataBinder(private val context: Context) : Layer.DataBinder {
    override fun bindData(layer: Layer) {
        layer.getView<TextView>(R.id.tvTip).text = context.getString(R.string.loading)
    }
}

/** Passes the success layer's dismissal on to the caller. */
class SuccessDismissListener(private val listener: DialogUtil.DismissListener?) : Layer.OnDismissListener {
    override fun onDismissing(layer: Layer) {}

    override fun onDismissed(layer: Layer) {
        listener?.onDismissed()
    }
}

/** The agreement's "agree" button. */
class AgreementEnsureListener(private val onAgree: () -> Unit) : Layer.OnClickListener {
    override fun onClick(layer: Layer, v: View) {
        onAgree()
    }
}

/** Hands a non-blank reason to the listener and closes the layer. */
class EditReasonClickListener(
    private val context: Context,
    private val listener: DialogUtil.OnDetermineListener
) : Layer.OnClickListener {
    override fun onClick(layer: Layer, v: View) {
        val reason = layer.getView<EditText>(R.id.etReason).text.toString().trim()
        if (reason.isEmpty()) {
            ToastUtil.show(context, R.string.please_input_approval_fail_reason)
            return
        }
        listener.onDetermine(reason)
        layer.dismiss()
    }
}

/** Brings up the keyboard on the reason field while the layer shows. */
class EditReasonVisibleChangeListener : Layer.OnVisibleChangeListener {
    override fun onShow(layer: Layer) {
        val editText = layer.getView<EditText>(R.id.etReason)
        editText.requestFocus()
        inputManager(editText).showSoftInput(editText, 0)
    }

    override fun onDismiss(layer: Layer) {
        val editText = layer.getView<EditText>(R.id.etReason)
        inputManager(editText).hideSoftInputFromWindow(editText.windowToken, 0)
    }

    private fun inputManager(v: View) =
        v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

/** The share sheet; sharing itself goes through the vendor's ShareAction. */
class ShareDataBinder(val shareAction: ShareAction) : Layer.DataBinder {
    override fun bindData(layer: Layer) {}
}
