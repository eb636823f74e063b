/*
 * Lays out a grid that never scrolls and sizes each child so that all lines of items fill the
 * view. Each of the three ways of creating layout params passes the result through stretchToFit.
 * That method divides the space across the line-stacking axis by the number of lines, which is the
 * item count divided by the span count and rounded up. The sizes use the view size and item count
 * at the moment the params are created.
 */
package com.valrebex.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Stretches the children of the RecyclerView so that all lines of the grid fit
 * into the available space; scrolling is disabled.
 */

class StretchGirdLayoutManager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                         defStyleRes: Int = 0)
    : GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The view width minus its horizontal padding.
     */
    private val availableWidth: Int
        get() = width - paddingRight - paddingLeft

    private val availableHeight: Int
        get() = height - paddingBottom - paddingTop

    /**
     * With 7 items and a span count of 3, ceil(2.33) gives 3 lines.
     */
    private fun getLineCount(itemCount: Int): Float {
        val spanCount = spanCount.toFloat()
        return ceil(itemCount / spanCount)
    }

    /**
     * In vertical orientation lines are rows, so only the height changes; with 900 px available
     * and 3 lines, each child gets a height of 300.
     */
    private fun stretchToFit(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        val lineCount = getLineCount(itemCount)
        when (orientation) {
            RecyclerView.HORIZONTAL -> params.width = (availableWidth / lineCount).roundToInt()
            RecyclerView.VERTICAL -> {
                params.height = (availableHeight / lineCount).roundToInt()
            }
        }

        return params
    }

    /**
     * Returning false in both directions turns off scrolling.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }

    override fun canScrollVertically(): Boolean {
        return false
    }

    /**
     * Every generate path ends in stretchToFit, so each child gets stretched however its params
     * are made.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val params = super.generateDefaultLayoutParams()
        return stretchToFit(params)
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(context, attrs)
        return stretchToFit(params)
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(layoutParams)
        return stretchToFit(params)
    }
}
