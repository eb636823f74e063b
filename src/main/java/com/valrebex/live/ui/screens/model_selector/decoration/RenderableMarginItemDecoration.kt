package com.valrebex.live.ui.screens.model_selector.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RenderableMarginItemDecoration(
    private val margin: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Every item gets the margin on all four sides, so in the renderable grid neighbours are two
     * margins apart in both directions. With margin 8: 8 at each edge, 16 between items.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(margin, margin, margin, margin)
    }
}
