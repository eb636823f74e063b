/*
 * Binds a streaming destination row: title, optional subtitle, an enable switch and one trailing
 * action icon. The adapter is given no row click listener; interaction goes through the two
 * constructor callbacks, `switchClick` for the switch and `moreClick` for the trailing icon. Each
 * bind sets the visibility, icon and listeners for the item, and `onRecycled` detaches the switch
 * listener before the view is reused.
 */
package com.valrebex.live.ui.screens.destinations.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.config.ResourceIds.DrawableIds
import app.config.ResourceIds.LayoutIds
import app.config.ResourceIds.ViewIds
import app.display.gone
import app.display.setSingleClickListener
import app.display.show
import app.recycler.decor.ItemClickAdapter
import com.valrebex.live.ui.screens.destinations.model.StreamDestination
import com.livermor.delegateadapter.delegate.KDelegateAdapter.KViewHolder
import kotlin.reflect.KClass

class StreamingDestinationCell(
    private val switchClick: (StreamDestination) -> Unit,
    private val moreClick: (View, StreamDestination) -> Unit
) :
    ItemClickAdapter<StreamDestination>(null) {

    override fun layoutId(): Int = LayoutIds.cellStreamingDestination

    override fun itemClazz(): KClass<StreamDestination> = StreamDestination::class

    /**
     * Visibility is set in every branch because recycled views keep the state of the previous
     * item.
     */
    override fun onBind(item: StreamDestination, viewHolder: KViewHolder) {
        with(viewHolder.containerView) {
            val titleView = findViewById<TextView>(ViewIds.titleView)
            val destSubtitleView = findViewById<TextView>(ViewIds.destSubtitleView)
            val selectionView = findViewById<SwitchCompat>(ViewIds.selectionView)
            val moreView = findViewById<ImageView>(ViewIds.moreView)
            titleView.text = item.title
            destSubtitleView.text = item.subtitle
            destSubtitleView.visibility = if (item.hasSubtitle()) View.VISIBLE else View.GONE
            if (item.editable) {
                selectionView.show()
                // Checked state is set before the listener is attached, so binding does not
                // trigger `switchClick`. The listener ignores the new value and passes only the
                // item, so the callback must work out the toggle itself.
                selectionView.isChecked = item.selected
                selectionView.setOnCheckedChangeListener { _, _ -> switchClick(item) }
            } else {
                selectionView.gone()
            }
            when {
                item.hasError -> {
                    moreView.show()
                    moreView.setImageResource(DrawableIds.icDestinationError)
                    moreView.background = null
                }
                item.shareable -> {
                    moreView.show()
                    moreView.setImageResource(DrawableIds.icDestinationShare)
                    moreView.setBackgroundResource(DrawableIds.bgDestinationAction)
                }
                !item.editable -> {
                    moreView.gone()
                }
                else -> {
                    moreView.show()
                    moreView.setImageResource(DrawableIds.icDestinationMore)
                    moreView.setBackgroundResource(DrawableIds.bgDestinationAction)
                }
            }
            // Error rows have their click action cleared; the clicked view is passed along with the item.
            if (!item.hasError) moreView.setSingleClickListener { v -> moreClick(v, item) }
            else moreView.setOnClickListener(null)
        }
    }

    /**
     * Clearing the switch listener keeps a later `isChecked` assignment on the reused view from
     * reporting against the old item.
     */
    override fun onRecycled(holder: KViewHolder) {
        super.onRecycled(holder)
        with(holder.containerView) {
            findViewById<SwitchCompat>(ViewIds.selectionView).setOnCheckedChangeListener(null)
        }
    }
}
