/*
 * Supplies the default cells for a picture MultiView1. Each cell is inflated from
 * item_photo_default and shows its image through GlideUtil. The footer is an add tile with an icon
 * and a "(count/max)" label. Removal goes through parent.remove, either from a visible delete
 * button or, with isDragDelete, by long-pressing the image and dropping it on dragView. The footer
 * label is kept in tv so that notify can update the counter without rebuilding the tile.
 */
package com.zenvevel.common.widget.multiview1

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.view.entity.FileE
import com.zenvevel.common.widget.RoundImageView

/**
 * 添加图片的默认视图
 */
open class DefaultPickerViewCreator1(isDragDelete: Boolean = false) : DefaultViewCreator1() {

    /**
     * Read only when the footer is created, so setAddIcon must run before onCreateFooterView to
     * change the tile.
     */
    private var addIcon = R.mipmap.icon_safe_img

    /**
     * Holds only the label of the most recently built footer; notify updates that one and does
     * nothing before any footer exists.
     */
    private var tv: TextView? = null
    private val isDragDelete: Boolean

    init {
        this.isDragDelete = isDragDelete
    }

    override fun onCreateView(context: Context, position: Int, parent: MultiView1): View {
        return LayoutInflater.from(context).inflate(R.layout.item_photo_default, null)
    }

    /**
     * 创建添加按钮。
     *
     * @param count     已有项数量
     * @param maxCount  最大显示数量
     * @param parent    调用当前方法的MultiView
     */
    override fun onCreateFooterView(context: Context, parent: MultiView1, maxCount: Int, count: Int): View? {
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        ImageView(context).apply {
            setImageResource(addIcon)
            scaleType = ImageView.ScaleType.CENTER
            layout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        tv = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_tv_aux))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            // Example: count 2 and maxCount 9 give "(2/9)".
            text = "(" + count + "/" + maxCount + ")"
            layout.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return layout
    }

    override fun notify(count: Int, maxCount: Int) {
        tv?.text = "(" + count + "/" + maxCount + ")"
    }

    override fun onBindView(view: View, parent: MultiView1, position: Int, item: Any) {
        val image: RoundImageView = view.findViewById(R.id.phoView)
        // FileE items load their url; any other item is loaded from its toString().
        GlideUtil.display(parent.context, if (item is FileE) item.url else item.toString(), image)
        if (isDragDelete) {
            val delview: View = view.findViewById(R.id.phoBtnDel)
            // In drag mode the delete button is hidden, so removal happens only by dropping on
            // dragView.
            delview.visibility = View.GONE
            image.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    // Each long press replaces dragView's drag listener, so a drop removes the
                    // position captured by the latest long press; nothing is set when dragView is
                    // null.
                    dragView?.apply {
                        setOnDragListener(object : View.OnDragListener {
                            override fun onDrag(v: View?, event: DragEvent?): Boolean {
                                when (event!!.action) {
                                    DragEvent.ACTION_DRAG_STARTED -> {
                                    }
                                    DragEvent.ACTION_DRAG_ENTERED -> {
                                    }
                                    DragEvent.ACTION_DRAG_LOCATION -> {
                                    }
                                    DragEvent.ACTION_DROP -> {
                                        // position is the one captured when this cell was bound,
                                        // not a value read from the clip data.
                                        parent.remove(position)
                                    }
                                    DragEvent.ACTION_DRAG_EXITED -> {
                                        if (visibility != View.VISIBLE)
                                            return true
                                    }
                                    DragEvent.ACTION_DRAG_ENDED -> {
                                    }
                                    else -> {
                                    }
                                }
                                // Returning true, including for ACTION_DRAG_STARTED, keeps
                                // dragView receiving the rest of this drag's events.
                                return true
                            }
                        })
                    }

                    // The clip label carries the position as text; the local state passed below is
                    // the pressed view itself.
                    val item = ClipData.newPlainText(position.toString() + "", "示例数据")
                    // API 24 and up use startDragAndDrop with an opaque shadow, and older releases
                    // fall back to startDrag; the result becomes the long click's consumed flag.
                    return if (Build.VERSION.SDK_INT >= 24) view.startDragAndDrop(item, View.DragShadowBuilder(view), view, View.DRAG_FLAG_OPAQUE)
                    else view.startDrag(item, View.DragShadowBuilder(view), view, 0)
                }
            })
        } else {

            view.findViewById<View>(R.id.phoBtnDel)
                    .apply {
                        visibility = View.VISIBLE
                    }.setOnClickListener {
                        // Removes the position captured at bind time.
                        parent.remove(position)
                    }
        }
    }

    fun setAddIcon(addIcon: Int) {
        this.addIcon = addIcon
    }

}
