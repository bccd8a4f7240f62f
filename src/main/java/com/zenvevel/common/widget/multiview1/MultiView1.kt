/*
 * Lays out items as one horizontal row of equal-width cells that the user can drag sideways, then
 * snaps to a cell edge or reports a click on release. An abstract MultiViewCreator1 adapter
 * creates and binds the cell views and may supply a trailing footer view; child index i shows
 * data[i], and the footer, when present, is the last child. setAdapter must come before data is
 * added, because addItemView does nothing without an adapter. Dragging uses scrollBy directly,
 * while snapping and smoothScrollToPosition run a Scroller animation that computeScroll advances
 * frame by frame.
 */
package com.zenvevel.common.widget.multiview1

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller
import com.zenvevel.common.R
import com.zenvevel.common.myinterface.OnPicDelCallBack
import com.zenvevel.common.view.entity.FileE

open class MultiView1 @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Raw x of ACTION_DOWN, compared with the raw x at release to tell a tap from a drag.
     */
    var downX: Float = 0f
    private var childHeight: Int = 0
    private var childWidth: Int = 0
    private var maxViewWidth = 0
    /**
     * Cell height divided by cell width; with width 216 and ratio 1.5 each cell is 324 high.
     */
    protected var childRatio = 1.0f
    private var lineCount = 3
    /**
     * View-relative x of the last applied drag step, so each MOVE scrolls only by the distance
     * since then.
     */
    private var eventX = 0
    private var touchSlop = 0
    /**
     * True when the last applied step had positive dx (finger moving right); it picks the snap
     * direction on release.
     */
    private var scrollLeft: Boolean = false
    private var maxCount: Int = 9
    /**
     * When true, a drag may pass either end of the content and the release snap pulls it back.
     */
    private var reboundAble: Boolean = false
    val data = ArrayList<Any>()
    private var adapter: MultiViewCreator1? = null
    private var hasFooter = false
    /**
     * Total content width of all children including the footer; seeWidth is the visible part,
     * min(maxViewWidth, maxWidth).
     */
    private var maxWidth = 0
    private var seeWidth = 0
    private var listener: OnItemClickListener? = null
    private val scroller: Scroller
    private var spacing = 25//间距


    init {
        val configuration = ViewConfiguration.get(getContext())
        touchSlop = configuration.scaledTouchSlop

        scroller = Scroller(getContext(), null, true)
        context?.apply {
            val typedArray = this.obtainStyledAttributes(attrs, R.styleable.MultiView1)
            spacing = typedArray.getDimension(R.styleable.MultiView1_space, spacing.toFloat()).toInt()
            lineCount = typedArray.getInteger(R.styleable.MultiView1_line_count, lineCount)
            reboundAble = typedArray.getBoolean(R.styleable.MultiView1_reboundAble, reboundAble)
            maxCount = typedArray.getInteger(R.styleable.MultiView1_max, maxCount)
            childRatio = typedArray.getFloat(
                R.styleable.MultiView1_child_ratio,
                childRatio
            )
            typedArray.recycle()
        }
    }

    /**
     * Child i sits at x = i * (spacing + childWidth) in content coordinates, ignoring l and t;
     * with width 216 and spacing 25, child 2 spans 482..698, and scrollX shifts what is visible.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childs = childCount
        if (childs <= 0) {
            return
        }
        for (i in 0 until childs) {
            getChildAt(i).layout(i * (spacing + childWidth), 0, (spacing + childWidth) * i + childWidth, childHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childs = childCount
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        maxViewWidth = measureWidth(widthMeasureSpec)
        // Width 700, spacing 25 and three per line give (700 - 50) / 3 = 216.
        childWidth = (maxViewWidth - spacing * (lineCount - 1)) / lineCount
        childHeight = (childWidth * childRatio).toInt()
        // Uses childCount, so the footer counts as a cell: five children give 5 * 216 + 4 * 25 =
        // 1180.
        maxWidth = childWidth * childs + spacing * (childs - 1)
        seeWidth = maxViewWidth
        if (maxWidth < maxViewWidth) {
            seeWidth = maxWidth
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(seeWidth, childHeight)
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
        // getChildMeasureSpec with a non-negative size yields an EXACTLY spec, so this second
        // measure forces each child to childWidth by childHeight.
        child.measure(ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, 0, childWidth), ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, 0, childHeight))
    }

    /**
     * EXACTLY and AT_MOST specs give their size; UNSPECIFIED gives 0.
     */
    private fun measureWidth(measureSpec: Int): Int {
        var result = 0
        val specMode = MeasureSpec.getMode(measureSpec)
        var specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = specSize
        }
        return result
    }


    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs on every event so the parent never takes over a horizontal drag.
        parent.requestDisallowInterceptTouchEvent(true)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!scroller.isFinished) {
                    scroller.abortAnimation()//(1)如果当前子View正在滚动,停止动画
                }
                eventX = event.x.toInt()//(2)记录x的位置
                downX = event.rawX
                super.dispatchTouchEvent(event)
                // Claiming ACTION_DOWN keeps MOVE and UP coming here even when no child handles
                // the down.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (maxWidth > seeWidth) {
                    val dx = (event.x - eventX).toInt()
                    // Without rebound a step applies only if the new scrollX (scrollX - dx) stays
                    // strictly inside 0..maxWidth - seeWidth; with rebound it may also cross
                    // either end. Steps within touchSlop leave eventX unchanged, so small moves
                    // add up until they pass it.
                    if (((reboundAble && (seeWidth + scrollX - dx > maxWidth || scrollX - dx < 0)) || (seeWidth + scrollX - dx < maxWidth && scrollX - dx > 0)) && Math.abs(dx) > touchSlop) {//(3)滑动距离
                        scrollLeft = dx > 0
                        scrollBy(-dx, 0)//(4)滚动
                        eventX = event.x.toInt()
                        return true
                    }
                }
                return super.dispatchTouchEvent(event)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                var dx = 0
                // Snap target: pull the right edge back past the end, pull back to 0 before the
                // start, otherwise align to a cell boundary.
                if (scrollX + seeWidth > maxWidth) {
                    dx = maxWidth - scrollX - seeWidth//(5)如果是最后一个,定位到最后
                } else {
                    if (scrollX < 0) {
                        dx = -scrollX//(6)如果是第一个,定位到第一个
                    } else {
                        //7滚动到ACTION_MOVE时，本次ACTION_MOVE移动最少的距离绝对值
                        //100 child1
                        //120 空位
                        //100 child2
                        //120 空位

                        val delta = scrollX % (childWidth + spacing)
                        // With a step of 241 and scrollX 260, delta is 19: a rightward finger
                        // snaps to 241, otherwise to 482.
                        if (delta > 0) {
                            if (scrollLeft) {
                                dx = -delta//(8)定位到当前左边可见点
                            } else {
                                dx = childWidth + spacing - delta//(9)定位到右边最近点
                            }
                        }
                    }
                }
                // A tap discards the computed snap; the event goes to the children first.
                if (Math.abs(event.rawX - downX) < touchSlop) {//(10)位移距离小于touchSlop,移动的不快,不需要执行滚动动画
                    // No child consumed it, so the cell index comes from the content x: scrollX
                    // 241 and eventX 100 give 341 / 241 = 1.
                    if (!super.dispatchTouchEvent(event)) {
                        //点击事件
                        val clickPosition = (scrollX + eventX) / (childWidth + spacing)
                        if (hasFooter && clickPosition == childCount - 1) {
                            listener?.onAddClick()
                        } else {
                            listener?.onItemClick(clickPosition)
                        }

                        return false
                    }
                    return super.dispatchTouchEvent(event)
                } else {
                    // Animates the snap over 500 ms; computeScroll applies each step.
                    scroller.startScroll(scrollX, 0, dx, 0, 500)//(11)如果位移较大,执行缓慢移动动画(没有抛出动画)
                    postInvalidate()
                }
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun computeScroll() {
        // Called while drawing; each frame moves to the scroller's current x and asks for another
        // frame until the animation ends.
        if (scroller.computeScrollOffset()) {//(12)判断当前移动动画是否已完成
            scrollTo(scroller.currX, 0)//(13)调用scrollTo 移动到指定位置
            postInvalidate()//(14)从新刷色
        }
    }

    /**
     * Scrolls so the right edge of the given cell meets the view's right edge, or back to 0 if
     * that edge is already within the first screen.
     */
    fun smoothScrollToPosition(position: Int) {
        // Widths are only known after measuring, so before then this does nothing.
        if (maxViewWidth <= 0) return

        // Position 4 with width 216 and spacing 25 gives 241 * 5 - 25 = 1180; with a 700 view the
        // final scrollX is 480.
        val target = (childWidth + spacing) * (position + 1) - spacing
        val dx = when {
            target <= maxViewWidth -> -scrollX
            else -> target - maxViewWidth - scrollX
        }
        scroller.startScroll(scrollX, 0, dx, 0, 500)
        postInvalidate()
    }

    private fun addItemView() {
        adapter?.apply {
            // Skips views that already exist; new item views go in at index i, before the footer,
            // so two items plus footer with four items now add at 2 and 3 and push the footer to
            // 4.
            val start = if (hasFooter) childCount - 1 else childCount
            for (i in start until data.size) {
                addView(onCreateView(context, i, this@MultiView1), i)
            }
            // Order matters: add a footer if there is room, drop it if the row is over maxCount,
            // then rebind every cell.
            showFooterView()
            removeFooter()
            notifyData()
        }
    }

    private fun showFooterView() {
        adapter?.apply {
            // hasFooter is false here, so childCount counts only item views; the footer appears
            // only if the adapter returns a view.
            if (!hasFooter && childCount <= maxCount) {
                onCreateFooterView(context, this@MultiView1, maxCount, data.size)?.apply {
                    hasFooter = true
                    addView(this)
                }
            }
        }
    }

    private fun removeFooter() {
        // With maxCount 9, nine items plus footer make ten children, so the footer is dropped.
        if (hasFooter && childCount > maxCount) {
            removeViewAt(childCount - 1)
            hasFooter = false
        }
    }

    private fun notifyData() {
        // Relies on item views occupying indices 0 until data.size, ahead of the footer.
        for (i in data.indices) {
            adapter!!.onBindView(getChildAt(i), this@MultiView1, i, data[i])
        }
        adapter?.notify(data.size, maxCount)
    }

    fun getFreeSize(): Int {
        return maxCount - data.size
    }

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun removeListener() {
        listener = null
    }

    /**
     * Only stores the value; existing data is not trimmed.
     */
    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    /**
     * Only stores the value, which is read at the next measure pass.
     */
    fun setLineCount(lineCount: Int) {
        this.lineCount = lineCount
    }

    open fun <T : Any> setNewData(d: List<T>?) {
        // Clears every view, footer included, then rebuilds; null or empty input leaves only a
        // possible footer.
        removeAllViews()
        data.clear()
        hasFooter = false
        d?.let {
            if (it.isNotEmpty()) {
                // Input beyond the free capacity is dropped.
                val addCount = Math.min(it.size, getFreeSize())
                data.addAll(it.subList(0, addCount))
            }
        }
        addItemView()
    }

    open fun <T : Any> addItem(d: List<T>) {
        val addCount = Math.min(d.size, getFreeSize())
        data.addAll(d.subList(0, addCount))
        addItemView()
    }

    open fun <T : Any> addItem(d: T) {
        // A single item is ignored once the row is full.
        if (data.size < maxCount) {
            data.add(d)
            addItemView()
        }
    }

    private var mCallback: OnPicDelCallBack? = null
    fun setPicDelCallBack(callBack: OnPicDelCallBack) {
        this.mCallback = callBack
    }

    fun remove(position: Int) {
        if (data.size > 0 && position in 0 until data.size) {
            // The callback runs before removal, while the position still refers to the item.
            mCallback?.onDelPicCallback(position)
            removeViewAt(position)
            data.removeAt(position)
            // Removing an item from a full row frees room, so a footer dropped at maxCount can
            // come back.
            showFooterView()
            notifyData()
        }
    }

    //添加初始数据前,必须先设置适配器
    fun setAdapter(adapter: MultiViewCreator1) {
        this.adapter = adapter
        // Lets an empty row show its footer as soon as the adapter is set.
        showFooterView()
    }

    fun getAdapter(): MultiViewCreator1? {
        return adapter
    }


    interface OnItemClickListener {
        /**
         * Has an empty default, so listeners only need onItemClick.
         */
        fun onAddClick() {}
        fun onItemClick(position: Int)
    }

    /**
     * onBindView runs for every item after each change, followed by notify(count, max);
     * onLongClick is never called from this class.
     */
    abstract class MultiViewCreator1 {
        abstract fun onCreateView(context: Context, position: Int, parent: MultiView1): View
        open fun onCreateFooterView(context: Context, parent: MultiView1, maxCount: Int, count: Int): View? = null
        abstract fun onBindView(view: View, parent: MultiView1, position: Int, item: Any)
        open fun notify(count: Int, max: Int) {}
        open fun onLongClick(position: Int, view: View) {}
    }

    /**
     * Flattens items to strings by the same rule DefaultViewCreator1 uses for binding.
     */
    fun getData2(): List<String>{
        return data.map {
            if(it is FileE){
                it.url
            }else{
                it.toString()
            }
        }
    }

    /**
     * Splits items into plain strings (first) and FileE items (second), each in its original
     * order.
     */
    fun getData3(): Pair<List<String>, List<FileE>>{
        val twoList = ArrayList<String>()
        val oList = ArrayList<FileE>()
        data.forEach {
            if(it is FileE){
                oList.add(it)
            }else{
                twoList.add(it.toString())
            }
        }
        return Pair(twoList,oList)
    }
}
