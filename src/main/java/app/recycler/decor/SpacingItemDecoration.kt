package app.recycler.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Similar to [DividerItemDecoration], we provide padding to recycler view independent of
 * the items it hosts: before the first item and after the last one.
 *
 * @param padding The amount to space recycler view for items
 * @param orientation Specifies the direction of the padding is applied to the recycler view,
 * either [RecyclerView.HORIZONTAL] or [RecyclerView.VERTICAL]
 */
class SpacingItemDecoration(
    private val padding: Int,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Ignore the process if the index not found
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, get no extra offset.
        if (position == RecyclerView.NO_POSITION) return

        // A one-item list meets both the first and last checks, so it gets padding on both sides.
        if (position == 0) {
            when (orientation) {
                RecyclerView.VERTICAL -> outRect.top = padding
                else -> outRect.left = padding
            }
        }

        // With no adapter, only the first-item padding is applied.
        parent.adapter?.itemCount?.let {
            if (position == it - 1) {
                when (orientation) {
                    RecyclerView.VERTICAL -> outRect.bottom = padding
                    else -> outRect.right = padding
                }
            }
        }
    }
}
