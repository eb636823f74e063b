/*
 * Data-binding setter for a RecyclerView's adapter, items and loading attributes, any subset of
 * which may be given.
 */
@file:JvmName("BaseDataBindingAdapterKt")

package com.valrebex.live.ui.screens.common.adapter

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Binding to be used with [BaseDataBindingAdapter].
 */
@BindingAdapter(
    value = ["adapter", "items", "loading"],
    requireAll = false
)
fun <D, A : BaseDataBindingAdapter<*>> RecyclerView.bindAdapter(
    adapter: A?,
    items: List<D>?,
    loading: Boolean? = null
) {
    // An existing adapter is kept, so rebinding never swaps it; items and loading apply only when
    // non-null and the adapter type matches.
    if (this.adapter == null) {
        this.adapter = adapter
    }
    items?.let {
        (this.adapter as? BaseDataBindingAdapter<D>)?.updateData(it)
    }
    loading?.let {
        (this.adapter as? LoadingAdapter<*>)?.updateLoading(it)
    }
}
