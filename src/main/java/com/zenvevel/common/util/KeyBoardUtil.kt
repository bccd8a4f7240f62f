/*
 * Resizes an activity's first content child so the soft keyboard does not cover it, and offers
 * static helpers to show or hide the keyboard. Constructing an instance registers a global-layout
 * listener at once. On the first layout pass the listener records the child's full height. On
 * every pass it compares the visible window bottom with the root view height and either shrinks
 * the child to the visible area or restores the recorded height. Construct it after
 * setContentView, because an empty content frame means no listener is attached.
 */
package com.zenvevel.common.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout

class KeyBoardUtil(val activity: Activity) {

    /**
     * Stays true until the first layout pass has captured contentHeight.
     */
    private var isfirst = true

    private var mChildOfContent: View? = null
    /**
     * Starts at 0, so the first layout pass always runs the resize logic once.
     */
    private var usableHeightPrevious: Int = 0
    private var frameLayoutParams: FrameLayout.LayoutParams? = null
    /**
     * The child's height from the first layout pass, restored whenever the keyboard is judged
     * hidden.
     */
    private var contentHeight: Int = 0
    private var statusBarHeight: Int = 0

    init {
        assistActivity()
    }

    companion object {

        /**
         * 判断软键盘是否需要隐藏
         */
        private fun isShouldHideInput(v: View, event: MotionEvent): Boolean {
            // Edges count as outside because the comparisons are strict: for left 100 and width
            // 200, only x in 101..299 counts as inside. Views that are not EditText always give
            // false.
            if (v is EditText) {
                var l = intArrayOf(0, 0)
                v.getLocationInWindow(l)
                var left = l[0]
                var top = l[1]
                var bottom = top + v.height
                var right = left + v.width
                return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
            }
            return false
        }

        /**
         * Does nothing for a null context or view. Hiding needs the view's window token.
         */
        fun hideSoftInput(context: Context?, v: View?) {
            if (context == null || v == null) return
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }

        fun showSoftInput(view: View) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                view,
                InputMethodManager.SHOW_IMPLICIT
            );
        }

    }

    /**
     * If there is no child, the Rect stays empty and the bottom is 0. The bottom is used rather
     * than the height, so the area above the visible frame is counted in.
     */
    private fun computeUsableHeight(): Int {
        var r = Rect()
        mChildOfContent?.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    private fun possiblyResizeChildOfContent() {
        var usableHeightNow: Int = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            var usableHeightSansKeyboard: Int = mChildOfContent?.rootView?.height ?: 0
            var heightDifference: Int = usableHeightSansKeyboard - usableHeightNow//键盘影响高度差
            // Example: root height 2000 and visible bottom 1200 give a difference of 800, which is
            // more than 500, so the child is set to 1200. A bottom of 1900 gives 100, so
            // contentHeight is restored.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {//键盘显示，可见高度减少超过1/4
                frameLayoutParams?.height = usableHeightSansKeyboard - heightDifference
            } else {
                frameLayoutParams?.height = contentHeight
            }
            // requestLayout fires this listener again. The update of usableHeightPrevious makes
            // that next pass, with the same bottom, skip the resize.
            mChildOfContent?.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun assistActivity() {
        // The cast throws if the content view is not a FrameLayout.
        var content: FrameLayout = activity.findViewById<View>(android.R.id.content) as FrameLayout
        mChildOfContent = content.getChildAt(0)
        if (mChildOfContent == null) {
            return
        }
        mChildOfContent!!.getViewTreeObserver().addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isfirst) {
                        contentHeight = mChildOfContent!!.height
                        isfirst = false
                    }
                    possiblyResizeChildOfContent()

                }
            }
        );
        // This is set after the listener is registered, but the listener only runs on a later
        // layout pass, so the params are ready by then. The cast holds because the parent is the
        // content FrameLayout.
        frameLayoutParams = mChildOfContent!!
            .getLayoutParams() as FrameLayout.LayoutParams;
    }


}
