/*
 * Shows category icons in a list and changes the selection by hand rather than through a selection
 * library. A tap on an unselected row goes through selectCurrentItem, which clears the selected
 * flag on every item in the shared list, marks the tapped item, redraws all rows and then hands
 * the item to the click callback. Binding reads each item's selected flag to choose between a
 * white-tinted selected background and a transparent one.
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
import com.valrebex.live.ui.screens.model_selector.model.CategoryItem

/**
 * The lint suppression covers the full-list refresh in selectCurrentItem, since one selection
 * change can affect two rows anywhere in the list.
 */
@SuppressLint("NotifyDataSetChanged")
internal class CategoriesAdapter(
    context: Context,
    list: MutableList<CategoryItem> = mutableListOf(),
    private val itemClick: ((CategoryItem) -> Unit))
    : BaseSelectableAdapter<CategoriesAdapter.ViewHolder, CategoryItem>(list) {

    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = list[position]
        val iconRes = currentItem.renderableType.iconRes
        holder.image.setImageResource(iconRes)
        val parentLayout = holder.parentLayout
        if (currentItem.selected) {
            parentLayout.setBackgroundResource(ResourceIds.DrawableIds.categorySelectedBackground)
            // The background is read back after setBackgroundResource so the tint lands on the
            // drawable just set; a drawable that is not a GradientDrawable makes the cast null and
            // skips the tint.
            val drawable = parentLayout.background
            (drawable as? GradientDrawable)?.setColor(Color.WHITE)
        } else {
            // A transparent color replaces the selected drawable, so a recycled holder never keeps
            // an earlier row's highlight.
            parentLayout.setBackgroundColor(Color.TRANSPARENT)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(inflater.inflate(ResourceIds.LayoutIds.categoryItem, parent, false))

    override fun selectCurrentItem(item: CategoryItem) {
        // Clearing first and then marking leaves only this item selected, even when another row
        // was highlighted before.
        unselectCurrentList()
        item.selected = true
        notifyDataSetChanged()
        // The callback runs after the flags change and the refresh is requested, so it sees the
        // updated selection.
        itemClick.invoke(item)
    }

    /**
     * Only flags change here and no refresh is sent, so a caller must notify the adapter itself.
     */
    override fun unselectCurrentList() {
        list.forEach {
            it.selected = false
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val image: ImageView = itemView.findViewById(ResourceIds.ViewIds.categoryIcon)
        val parentLayout: FrameLayout = itemView.findViewById(ResourceIds.ViewIds.categoryParentItemLayout)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val item = list[adapterPosition]
            // A tap on the row that is already selected does nothing, so the callback does not
            // fire again for the same selection.
            if (!item.selected) {
                selectCurrentItem(item)
            }
        }
    }
}
