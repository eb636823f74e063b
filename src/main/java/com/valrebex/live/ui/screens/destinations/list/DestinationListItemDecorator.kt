/*
 * Draws a horizontal divider under each list row, using the theme's `listDivider` drawable loaded
 * once when the decorator is built. `onDraw` walks the attached children except the last, and asks
 * `getDividerLeft` for an indent. The indent is measured from the parent's left padding: it lines
 * up with the row's title (or platform name) when the next row also has a title, and otherwise
 * starts at the padding. The divider always spans to the right padding.
 */
package com.valrebex.live.ui.screens.destinations.list

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceIds.ViewIds

class DestinationListItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private var divider: Drawable?
    private val titleId = ViewIds.titleView
    private val platformNameId = ViewIds.platformName

    /**
     * The TypedArray must be recycled once read; divider stays null if the theme defines no
     * `listDivider`, and then `onDraw` draws nothing.
     */
    init {
        val attrs = intArrayOf(android.R.attr.listDivider)
        val styledAttrs = context.obtainStyledAttributes(attrs)
        divider = styledAttrs.getDrawable(0)
        styledAttrs.recycle()
    }

    /**
     * Returns an offset relative to the parent's left padding, not an absolute x; `onDraw` adds
     * the padding back. Example: title left edge at 72px in parent coordinates with paddingLeft 16
     * gives 56, drawn at 72.
     */
    private fun getDividerLeft(childCount: Int, index: Int, parent: RecyclerView, dividerAnchor: View) =
        if (index != childCount - 1) {
            if (parent.getChildAt(index + 1).findViewById<View>(titleId) != null) {
                // Next item has a title; align the divider with this item's title.
                var titleView: View? = dividerAnchor.findViewById(titleId)
                if (titleView == null) {
                    // Fall back to the platform name view.
                    titleView = dividerAnchor.findViewById(platformNameId)
                }
                if (titleView != null) {
                    val leftRect = Rect()
                    titleView.getDrawingRect(leftRect)
                    // Converts the title's local drawing rect into RecyclerView coordinates so
                    // nested layout offsets are included.
                    parent.offsetDescendantRectToMyCoords(titleView, leftRect)
                    leftRect.left - parent.paddingLeft
                } else {
                    0
                }
            } else {
                // Next item has no title; align with the left padding.
                0
            }
        } else {
            // Last child; align with the left padding.
            0
        }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val paddingLeft = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        // Stops one short of the last child, so no divider follows the final visible row; with
        // zero children the range is empty.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val left = getDividerLeft(childCount, i, parent, child)

            val params = child.layoutParams as RecyclerView.LayoutParams
            // Places the divider just below the child's bottom margin, with the drawable's
            // intrinsic height.
            val top = child.bottom + params.bottomMargin
            divider?.apply {
                setBounds(left + paddingLeft, top, right, top + intrinsicHeight)
                draw(canvas)
            }
        }
    }
}
