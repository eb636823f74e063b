package com.valrebex.live.ui.screens.capture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

/**
 * Draws a rule-of-thirds grid (two vertical and two horizontal lines) over the camera preview.
 * Root view of layout_camera_grid, whose binding shows it while the grid setting is on.
 */
class CameraGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(LINE_ALPHA, 255, 255, 255)
        style = Paint.Style.STROKE
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, LINE_WIDTH_DP, resources.displayMetrics
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()
        for (line in 1 until CELLS) {
            val x = width * line / CELLS
            val y = height * line / CELLS
            canvas.drawLine(x, 0f, x, height, linePaint)
            canvas.drawLine(0f, y, width, y, linePaint)
        }
    }

    companion object {
        private const val CELLS = 3
        private const val LINE_ALPHA = 128
        private const val LINE_WIDTH_DP = 1f
    }
}
