package com.zenvevel.hzxs.mvp.ui.deal

import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.widget.RefreshRecyclerView
import java.util.WeakHashMap

/**
 * Touch handling shared by the screens whose list sits in a bottom sheet (the sheet is a direct
 * CoordinatorLayout child with MyBottomSheetBehavior, the list a RefreshRecyclerView inside it).
 *
 * The sheet itself follows the list's nested scrolling (it moves before the list when it can).
 * These listeners settle who gets a drag that starts on the list:
 * - while the list can still scroll in the drag's direction, the sheet's parent is told not to
 *   intercept, so the list scrolls and the sheet stays put;
 * - once the list is back at its top, that hold is released, so a drag down moves the sheet.
 */
object CommonDeal {

    /** One touch listener per sheet, so that the one added can be removed again. */
    private val sheetTouchListeners = WeakHashMap<LinearLayout, RecyclerView.OnItemTouchListener>()

    /**
     * For the RecyclerView of `refreshRecyclerView`: when the list comes back to its top, it lets
     * the views around it (the sheet and its CoordinatorLayout) intercept the touch again.
     */
    fun getScrollListener(refreshRecyclerView: RefreshRecyclerView): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0 && !recyclerView.canScrollVertically(-1)) releaseParents()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    releaseParents()
                }
            }

            private fun releaseParents() {
                refreshRecyclerView.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

    /**
     * The item touch listener for a list inside `layoutSheet`; the same instance for the same
     * sheet, for addOnItemTouchListener and removeOnItemTouchListener. It never takes the touch
     * itself: on each move it tells the sheet's parent whether it may intercept (not while the
     * list can scroll that way).
     */
    fun getBottomSheetItemTouchListener(layoutSheet: LinearLayout): RecyclerView.OnItemTouchListener =
        synchronized(sheetTouchListeners) {
            sheetTouchListeners.getOrPut(layoutSheet) { SheetTouchListener(layoutSheet) }
        }

    private class SheetTouchListener(layoutSheet: LinearLayout) : RecyclerView.OnItemTouchListener {
        // Weak, since the cache holds this listener as long as the sheet lives.
        private val sheetRef = java.lang.ref.WeakReference(layoutSheet)
        private var lastY = 0f

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val sheetParent = sheetRef.get()?.parent ?: return false
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> lastY = e.rawY
                MotionEvent.ACTION_MOVE -> {
                    val dy = e.rawY - lastY
                    lastY = e.rawY
                    // A finger moving down scrolls the list towards its top, one moving up towards its end.
                    val listScrolls = when {
                        dy > 0 -> rv.canScrollVertically(-1)
                        dy < 0 -> rv.canScrollVertically(1)
                        else -> return false
                    }
                    sheetParent.requestDisallowInterceptTouchEvent(listScrolls)
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }
}
