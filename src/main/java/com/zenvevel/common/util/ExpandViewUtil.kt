/*
 * Shows or hides expandView by animating its layout height between 0 and its measured content
 * height, choosing the direction from its current visibility. A single ValueAnimator is built on
 * the first toggle and reused afterward, played forward or in reverse. firstExpand records whether
 * that animator was built for closing (height to 0), so later calls know which direction is
 * forward. The target height is measured only once, when the animator is created.
 */
package com.zenvevel.common.util

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

class ExpandViewUtil(val context: Context, val expandView: View) {

    private var animator: ValueAnimator? = null
    private var firstExpand: Boolean = false
    private var expandViewAxtualHeight = 0

    fun toggle() {
        if (expandView.visibility == View.VISIBLE)
            close(expandView)
        else
            expand(expandView)
    }


    /**
     * Calls v's onMeasure by reflection, with the parent's measured width as an AT_MOST limit and
     * an unspecified height, then reads measuredHeight. getDeclaredMethod searches only v's
     * runtime class. Any exception, including a parent that is not a View, leaves the result at 0.
     */
    private fun getTargetHeight(v: View): Int {
        var layoutHeight = 0
        try {
            val measureMethod = v.javaClass.getDeclaredMethod("onMeasure", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            measureMethod.isAccessible = true

            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((v.parent as View).measuredWidth, View.MeasureSpec.AT_MOST)
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            measureMethod.invoke(v, widthMeasureSpec, heightMeasureSpec)
            layoutHeight = v.measuredHeight
        } catch (e: Exception) {
            // measurement failed, height stays 0
        }
        return layoutHeight
    }

    private fun createAnimator(v: View, minHeight: Int, maxHeight: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(minHeight, maxHeight)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // At 0 the view is set to GONE so it takes no space. Any other value makes it VISIBLE,
            // so an expand from 0 shows the view on its first nonzero frame.
            if (value == 0)
                v.visibility = View.GONE
            else
                v.visibility = View.VISIBLE
            val layoutParams = v.layoutParams
            layoutParams.height = value
            v.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * 展开v
     *
     * @param v
     */
    private fun expand(v: View) {
        if (animator == null) {
            firstExpand = false
            expandViewAxtualHeight = getTargetHeight(v)
            animator = createAnimator(v, 0, expandViewAxtualHeight) //if first expand,minHeight is 0,maxHeight is targetHeight
        }
        // For example, if the first call was close, the animator runs from height to 0 and
        // firstExpand is true, so expand reverses it to run from 0 to height.
        if (firstExpand)
            animator?.reverse()
        else
            animator?.start()
    }

    private fun close(v: View) {
        if (animator == null) {
            firstExpand = true
            expandViewAxtualHeight = getTargetHeight(v)
            animator = createAnimator(v, expandViewAxtualHeight, 0)
        }
        // This mirrors expand. An animator first built by expand runs from 0 to height, so closing
        // plays it in reverse.
        if (firstExpand)
            animator?.start()
        else
            animator?.reverse()
    }
}
