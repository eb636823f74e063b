package com.valrebex.live.ui.screens.model_selector.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Base adapter that we deal with manually selecting items,
 * without the [androidx.recyclerview.selection] Android library.
 *
 * [T] the [RecyclerView.ViewHolder]
 * [I] the item type
 */
internal abstract class BaseSelectableAdapter<T : RecyclerView.ViewHolder, I>(val list: MutableList<@JvmSuppressWildcards I>) : RecyclerView.Adapter<T>() {

    /**
     * Selects the [item] and notifies proper callback
     * @param item the item to be selected.
     */
    abstract fun selectCurrentItem(item: I)

    /**
     * Unselects the whole [list]
     */
    abstract fun unselectCurrentList()

}
