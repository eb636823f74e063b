/*
 * Supplies a plain BaseViewHolder, so subclasses only provide layoutId.
 */
package com.valrebex.live.ui.screens.common.adapter

import androidx.databinding.ViewDataBinding

abstract class DataBindingAdapter<D> : BaseDataBindingAdapter<D>() {

    override fun createViewHolder(binding: ViewDataBinding, itemClick: ((D) -> Unit)?): BaseViewHolder<D> {
        return BaseViewHolder(binding, itemClick)
    }
}
