/*
 * Clips the view to a rounded rectangle of its full size, radius in pixels, before ImageView
 * draws. The radius starts at 0, which draws unclipped.
 */
package com.zenvevel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView drawn inside a rectangle with rounded corners.
 */
class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var radius = 0f
    private val path = Path()

    fun setCornerRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    fun setCornerRadius(radius: Int) = setCornerRadius(radius.toFloat())

    override fun onDraw(canvas: Canvas) {
        if (radius > 0) {
            path.reset()
            path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
            // The path is rebuilt on each draw from width and height, so a resize needs no extra
            // call. Clipping before super.onDraw keeps the drawable inside the corners.
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
