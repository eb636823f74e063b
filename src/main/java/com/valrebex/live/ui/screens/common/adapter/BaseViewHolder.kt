package com.valrebex.live.ui.screens.common.adapter

import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView
import app.live.core.ui.display.setSingleClickAction

/**
 * Generic ViewHolder to be used with [ViewDataBinding].
 */
open class BaseViewHolder<D>(open val binding: ViewDataBinding, private val itemClick: ((D) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: D) {
        // Reattached on each bind so a recycled holder's click uses its current item.
        setSingleClickAction(binding.root) {
            itemClick?.invoke(item)
        }
        with(binding) {
            setVariable(BR.g, item)
            // onBind runs after the item variable is set, so overrides can rely on it.
            onBind(item)
            B()
        }
    }

    open fun onBind(item: D) {}
}
