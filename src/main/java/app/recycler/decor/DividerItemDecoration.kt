/*
 * Draws a divider drawable after each list item and reserves matching space for it. The drawable
 * comes from the theme's listDivider attribute at construction. getItemOffsets reserves the
 * divider's height below each item, or its width to the right for any non-vertical orientation,
 * and onDraw paints the divider into that gap. Subclasses override shouldDrawDivider to choose the
 * adapter positions that are painted.
 */
package app.recycler.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

open class DividerItemDecoration constructor(context: Context, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Public and mutable, and its intrinsic size is read on every offset and draw call, so a
     * replacement takes effect on the next layout and draw.
     */
    var divider: Drawable
    /**
     * Scratch rect reused for each child's bounds, avoiding an allocation per child per frame.
     */
    private val bounds = Rect()

    init {
        val array = context.obtainStyledAttributes(ATTRS)
        // A theme without listDivider falls back to a transparent ColorDrawable, so drawing never
        // handles a null drawable.
        divider = array.getDrawable(0) ?: ColorDrawable(Color.TRANSPARENT)
        // A styled attribute array must be recycled once read.
        array.recycle()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        when {
            // With no layout manager, nothing is drawn.
            parent.layoutManager == null -> return
            // Any orientation value other than VERTICAL takes the horizontal-list path.
            orientation == RecyclerView.VERTICAL -> drawVertical(c, parent)
            else -> drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(
        canvas: Canvas,
        parent: RecyclerView
    ) = with(canvas) {
        save()
        // With clipToPadding, dividers span only the padded area and are clipped to it. Otherwise
        // they run the full width.
        val (left: Int, right: Int) = when {
            parent.clipToPadding -> {
                val clipLeft = parent.paddingLeft
                val clipRight = parent.width - parent.paddingRight
                clipRect(
                    clipLeft,
                    parent.paddingTop,
                    clipRight,
                    parent.height - parent.paddingBottom
                )
                clipLeft to clipRight
            }
            else -> 0 to parent.width
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // Receives the adapter position of the child at on-screen index i.
            if (shouldDrawDivider(parent.getChildAdapterPosition(parent.getChildAt(i)))) {
                val child = parent.getChildAt(i)
                // These bounds include decoration offsets and margins, so their bottom edge lies
                // under the space getItemOffsets reserved.
                parent.getDecoratedBoundsWithMargins(child, bounds)

                // Adding translationY keeps the divider with a moving child. For example, bottom
                // 200, translationY 3.4 and height 2 give top 201 and bottom 203.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(this)
            }
        }
        // Undoes the clip set above, so later drawing on this canvas is unaffected.
        restore()
    }

    private fun drawHorizontal(
        canvas: Canvas,
        parent: RecyclerView
    ) = with(canvas) {
        save()
        val (top: Int, bottom: Int) = when {
            parent.clipToPadding -> {
                val clipTop = parent.paddingTop
                val clipBottom = parent.height - parent.paddingBottom
                clipRect(
                    parent.paddingLeft,
                    clipTop,
                    parent.width - parent.paddingRight,
                    clipBottom
                )
                clipTop to clipBottom
            }
            else -> 0 to parent.height
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            if (shouldDrawDivider(parent.getChildAdapterPosition(parent.getChildAt(i)))) {
                val child = parent.getChildAt(i)
                // onDraw only reaches this path when a layout manager was present.
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, bounds)
                // The divider fills the last intrinsicWidth pixels before the right edge of the
                // decorated bounds, shifted by translationX.
                val right = bounds.right + child.translationX.roundToInt()
                val left = right - divider.intrinsicWidth
                divider.setBounds(left, top, right, bottom)
                divider.draw(this)
            }
        }
        restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when {
            // Space is set for every item, whether or not shouldDrawDivider paints a divider
            // there.
            orientation != RecyclerView.VERTICAL -> outRect.set(
                0,
                0,
                divider.intrinsicWidth,
                0
            )
            else -> outRect.set(0, 0, 0, divider.intrinsicHeight)
        }
    }

    /**
     * Open method to interact with divider, provides position for you determine is divider should be drawn or not.
     *
     * @param position the position of the item in recyclerView adapter.
     */
    open fun shouldDrawDivider(position: Int): Boolean = true

    companion object {
        /**
         * Theme attribute read in init to find the platform list divider drawable.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
