/*
 * Adds horizontal spacing around RecyclerView items. Every item gets the margin on each side, and
 * the first and last adapter positions get double the margin on their outer edge.
 */
package com.valrebex.live.ui.screens.model_selector.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CategoriesMarginItemDecoration(
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    private fun getLeftOffset(
        view: View,
        parent: RecyclerView
    ): Int {
        return if (parent.getChildAdapterPosition(view) == 0) {
            margin * 2
        } else margin
    }

    private fun getRightOffset(
        view: View,
        parent: RecyclerView
    ): Int {
        // With no adapter the count is 0, so no position matches the last index.
        val itemCount = parent.adapter?.itemCount ?: 0
        return if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            margin * 2
        } else margin
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Top and bottom offsets are left unchanged.
        outRect.left = getLeftOffset(view, parent)
        outRect.right = getRightOffset(view, parent)
    }
}
