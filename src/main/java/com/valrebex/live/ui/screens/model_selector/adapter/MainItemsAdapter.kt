/*
 * Shows the top-level item types as icons and lets the user pick one, following the same clear,
 * mark, refresh and callback path as the category list. Binding picks one of six drawables from
 * the item's type and selected flag, and paints the selected row with a background tinted by a
 * color read through the context. The shared list is changed in place, so selection state lives on
 * the items themselves and is read again on every rebind.
 */
package com.valrebex.live.ui.screens.model_selector.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.config.ResourceIds
import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.model.MainItemType

internal class MainItemsAdapter(val context: Context,
                                list: MutableList<MainItem> = mutableListOf(),
                                private val itemClick: ((MainItem) -> Unit))
    : BaseSelectableAdapter<MainItemsAdapter.ViewHolder, MainItem>(list) {

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = list[position]

        // The when is an expression without else, so it must cover every MainItemType value; each
        // pair of type and flag maps to one icon, for example a selected TEXTURES item gets
        // texturesSelected.
        val iconRes = when (currentItem.type) {
            MainItemType.MODELS -> {
                if (currentItem.selected) {
                    ResourceIds.DrawableIds.modelsSelected
                } else {
                    ResourceIds.DrawableIds.modelsUnselected
                }
            }
            MainItemType.TEXTURES -> {
                if (currentItem.selected) {
                    ResourceIds.DrawableIds.texturesSelected
                } else {
                    ResourceIds.DrawableIds.texturesUnselected
                }
            }
            MainItemType.COMPOSITE -> {
                if (currentItem.selected) {
                    ResourceIds.DrawableIds.compositeSelected
                } else {
                    ResourceIds.DrawableIds.compositeUnselected
                }
            }
        }
        holder.image.setImageResource(iconRes)
        val parentLayout = holder.parentLayout
        if (currentItem.selected) {
            parentLayout.setBackgroundResource(ResourceIds.DrawableIds.mainItemSelectedBackground)
            // The tint color is resolved from resources through the context and applied to the
            // gradient background just set; other drawable kinds stay untinted.
            val drawableColor = context.getColor(ResourceIds.ColorIds.mainItemSelected)
            val drawable = parentLayout.background
            (drawable as? GradientDrawable)?.setColor(drawableColor)
        } else {
            // The transparent background clears any highlight left on a recycled holder.
            parentLayout.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(inflater.inflate(ResourceIds.LayoutIds.mainItem, parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun selectCurrentItem(item: MainItem) {
        // Clearing every flag before marking the item leaves this item as the only selected entry
        // in the list.
        unselectCurrentList()
        item.selected = true
        notifyDataSetChanged()
        // The callback runs last, so it observes the new selection.
        itemClick.invoke(item)
    }

    /**
     * No refresh is sent here; selectCurrentItem supplies it after marking the new item.
     */
    override fun unselectCurrentList() {
        list.forEach {
            it.selected = false
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val parentLayout: FrameLayout = itemView.findViewById(ResourceIds.ViewIds.mainItemParentItemLayout)
        val image: ImageView = itemView.findViewById(ResourceIds.ViewIds.mainIcon)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val item = list[adapterPosition]
            // Tapping the selected item again is ignored, leaving the selection and the callback
            // untouched.
            if (!item.selected) {
                selectCurrentItem(item)
            }
        }
    }

}
