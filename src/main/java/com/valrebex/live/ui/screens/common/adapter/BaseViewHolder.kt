/*
 * Holds one row's binding and, on each bind, points a single-click listener at the current item so
 * recycled rows report the right one. It then sets the layout's item variable and runs the
 * subclass hook. Flushing bindings immediately shows the new item before layout.
 */
package com.valrebex.live.ui.screens.common.adapter

import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView
import app.display.setSingleClickListener

/**
 * Generic ViewHolder to be used with [ViewDataBinding].
 */
open class BaseViewHolder<D>(open val binding: ViewDataBinding, private val itemClick: ((D) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: D) {
        binding.root.setSingleClickListener {
            itemClick?.invoke(item)
        }
        with(binding) {
            setVariable(BR.item, item)
            onBind(item)
            executePendingBindings()
        }
    }

    open fun onBind(item: D) {}
}
