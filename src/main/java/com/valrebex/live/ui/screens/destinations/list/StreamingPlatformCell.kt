/*
 * Binds a streaming platform row: platform icon and name from its `StreamingPlatformType`,
 * optional subtitle, an action button and a share button. The action button's label comes from the
 * item's `actionRes` string. Both buttons report through the same `itemClickListener` with the
 * item, so a listener cannot tell which button was pressed.
 */
package com.valrebex.live.ui.screens.destinations.list

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.config.ResourceIds.LayoutIds
import app.config.ResourceIds.ViewIds
import app.display.gone
import app.display.setSingleClickListener
import app.display.show
import app.recycler.decor.ItemClickAdapter
import com.livermor.delegateadapter.delegate.KDelegateAdapter.KViewHolder
import kotlin.reflect.KClass

class StreamingPlatformCell(
        clickListener: ((StreamingPlatform) -> Unit)
) : ItemClickAdapter<StreamingPlatform>(clickListener) {

    override fun layoutId(): Int {
        return LayoutIds.cellStreamingPlatform
    }

    override fun itemClazz(): KClass<StreamingPlatform> = StreamingPlatform::class

    override fun onBind(item: StreamingPlatform, viewHolder: KViewHolder) {
        val view = viewHolder.containerView
        // Context from the item view resolves the string resource ids held by the item and its
        // type.
        val context = viewHolder.itemView.context
        with(view) {
            val subtitleView = findViewById<TextView>(ViewIds.subtitleView)
            val actionButton = findViewById<Button>(ViewIds.actionButton)
            val shareButton = findViewById<ImageView>(ViewIds.shareButton)
            findViewById<ImageView>(ViewIds.platformIcon).setImageResource(item.type.iconRes)
            findViewById<TextView>(ViewIds.platformName).text = context.getString(item.type.nameRes)
            subtitleView.text = item.subtitle
            subtitleView.visibility = if (item.hasSubtitle()) View.VISIBLE else View.GONE
            // Non-editable items hide the action button; shown and gone are both set because views
            // are recycled.
            if (item.editable) {
                actionButton.show()
                actionButton.text = context.getString(item.actionRes)
                actionButton.setSingleClickListener { itemClickListener?.invoke(item) }
            } else {
                actionButton.gone()
            }
            // Share visibility is independent of `editable`, so a row can show both buttons,
            // either one or neither.
            if (item.shareable) {
                shareButton.show()
                shareButton.setSingleClickListener { itemClickListener?.invoke(item) }
            } else {
                shareButton.gone()
            }
        }
    }
}
