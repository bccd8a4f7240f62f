/*
 * Gives dialog fragments a fixed lifecycle template. onCreate applies a frameless style,
 * onCreateView inflates the subclass layout, and onViewCreated runs the subclass init before
 * wiring key handling and the cancel flags. onStart then sizes and animates the window. Subclasses
 * must supply getLayout and init, and may override the open hooks to change the style, animation,
 * cancel behaviour or window size. show will not add a second instance under the same tag, and
 * dismiss avoids state-loss exceptions.
 */
package com.zenvevel.common.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zenvevel.common.R

abstract class BaseDialog : DialogFragment(), DialogInterface.OnKeyListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, getStyle())
    }

    protected open fun getStyle(): Int {
        return R.style.DialogStyle
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view, savedInstanceState)
        dialog?.setOnKeyListener(this)
        dialog?.setCanceledOnTouchOutside(setCanceledOnTouchOutside())
        isCancelable = setCancelAble()
    }

    abstract fun getLayout(): Int

    abstract fun init(rootView: View, savedInstanceState: Bundle?)

    override fun onStart() {
        super.onStart()
        //得到当前Dialog对应的Window
        val window = dialog?.window!!
        // The value -1 comes from the default setAnimal and means no custom animation, so the
        // platform default window animation stays.
        if (setAnimal() != -1) {
            window.setWindowAnimations(setAnimal())
        }
        // The attributes are read, changed by setWindow, and then assigned back, because only the
        // reassignment makes the window apply them.
        val lp = window.attributes
        setWindow(lp)
        window.attributes = lp
    }

    protected open fun setWindow(params: WindowManager.LayoutParams) {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    //重写show方法，避免重复点击弹出多次对话框
    override fun show(manager: FragmentManager, tag: String?) {
        // showNow commits synchronously, so the tag can be found at once and a rapid second call
        // does nothing.
        if (manager.findFragmentByTag(tag) == null) super.showNow(manager, tag)
    }

    protected open fun setAnimal(): Int {
        return -1
    }

    protected open fun setCancelAble(): Boolean {
        return true
    }

    protected open fun setCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
