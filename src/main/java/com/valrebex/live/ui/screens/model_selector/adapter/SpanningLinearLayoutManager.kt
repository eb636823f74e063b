/*
 * Lays out a RecyclerView as one non-scrolling row or column of equal cells. Each way of making
 * layout params is routed through applyCellSize, which sets the cell's main-axis size to the
 * padded space divided by the item count.
 */
package com.valrebex.live.ui.screens.model_selector.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Used for turning a recyclerview linear layout manager into an equal grid layout manager.
 */
class SpanningLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Space inside the padding; computed on each read, so it follows the current size.
     */
    private val availableWidth
        get() = width - paddingRight - paddingLeft
    private val availableHeight
        get() = height - paddingBottom - paddingTop

    /**
     * Only the axis matching the orientation is set; for example width 1000, padding 20 on each
     * side and 3 items give (1000 - 40) / 3 = 320 per cell.
     */
    private fun applyCellSize(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (orientation == HORIZONTAL)
            lp.width = (availableWidth.toDouble() / itemCount).roundToInt()
        else if (orientation == VERTICAL)
            lp.height = (availableHeight.toDouble() / itemCount).roundToInt()

        return lp
    }

    /**
     * Scrolling is turned off on both axes, so items are sized to fit rather than scrolled.
     */
    override fun canScrollHorizontally() = false
    override fun canScrollVertically() = false

    override fun generateDefaultLayoutParams() =
        super.generateDefaultLayoutParams().let(this::applyCellSize)

    override fun generateLayoutParams(c: Context, attrs: AttributeSet) =
        super.generateLayoutParams(c, attrs).let(this::applyCellSize)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) =
        super.generateLayoutParams(lp).let(this::applyCellSize)
}
