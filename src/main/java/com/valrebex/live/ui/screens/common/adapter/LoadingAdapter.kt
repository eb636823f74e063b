/*
 * Appends one progress row after all data rows, bound to a loading flag. For example, with 3 items
 * the count is 4, and position 3 (lastPosition) is the loading row with view type 1. With no data,
 * only the loading row exists. updateLoading redraws just that row.
 */
package com.valrebex.live.ui.screens.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.config.ResourceIds

abstract class LoadingAdapter<D> : DataBindingAdapter<D>() {

    companion object {

        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_LOADING = 1
    }

    private var loading = false
    private val lastPosition
        get() = itemCount - 1

    override fun getItemCount(): Int = super.getItemCount() + 1
    /**
     * The loading row always reports id 1. Data rows use the item's hashCode, so equal items share
     * an id.
     */
    override fun getItemId(position: Int): Long = if (position == lastPosition) 1L else data[position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int = if (position == lastPosition) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onBindViewHolder(holder: BaseViewHolder<in D>, position: Int) {
        // The loading holder binds the Boolean flag rather than a data item.
        when (holder) {
            is LoadingViewHolder -> holder.bind(loading)

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<D> {
        return when (viewType) {
            VIEW_TYPE_LOADING -> LoadingViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), ResourceIds.LayoutIds.progress, parent, false)
            ) as BaseViewHolder<D>

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    fun updateLoading(loading: Boolean) {
        this.loading = loading
        notifyItemChanged(lastPosition)
    }
}
