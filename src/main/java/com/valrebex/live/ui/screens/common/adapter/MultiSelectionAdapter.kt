/*
 * Selectable rows using item_multi_selection. A row tap goes to clickListener through itemClick,
 * and a separate action callback reaches the layout's actionClickListener variable as a Consumer
 * on every bind.
 */
package com.valrebex.live.ui.screens.common.adapter

import androidx.core.util.Consumer
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import app.config.ResourceIds

class MultiSelectionAdapter<D : SelectableListItem>(
    private val clickListener: (D) -> Unit,
    private val actionClickListener: ((D) -> Unit)? = null
) : LoadingAdapter<D>() {

    override val layoutId: Int = ResourceIds.LayoutIds.item_multi_selection
    override val itemClick: ((D) -> Unit)? = { clickListener.invoke(it) }
    override fun createViewHolder(binding: ViewDataBinding, itemClick: ((D) -> Unit)?): ActionViewHolder {
        return ActionViewHolder(actionClick)
    }

    val actionClick: ((D) -> Unit)? = { actionClickListener?.invoke(it) }

    /**
     * Uses the outer adapter's binding field, which holds the layout inflated just before
     * createViewHolder runs.
     */
    inner class ActionViewHolder(private val actionClickListener: ((D) -> Unit)? = null) : BaseViewHolder<D>(binding, itemClick) {

        override fun onBind(item: D) {
            super.onBind(item)
            binding.setVariable(BR.actionClickListener, Consumer<D> { actionClickListener?.invoke(it) })
        }
    }
}
