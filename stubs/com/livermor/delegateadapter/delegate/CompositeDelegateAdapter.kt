// Stand-in for the CompositeDelegateAdapter of Liverm0r's DelegateAdapters library (JitPack only,
// not served here). Only the members that the project calls: Builder().add(delegate).build() and
// setItems(list).
package com.livermor.delegateadapter.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter that hands each item to the first added delegate whose isForViewType
 * accepts it; the delegate's position in the builder is the view type.
 */
class CompositeDelegateAdapter<T> private constructor(
    private val delegates: List<KDelegateAdapter<out T>>
) : RecyclerView.Adapter<KDelegateAdapter.KViewHolder>() {

    private val items = ArrayList<T>()

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val viewType = delegates.indexOfFirst { it.isForViewType(items, position) }
        if (viewType < 0) {
            throw IllegalStateException("No delegate adapter for the item at position $position")
        }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KDelegateAdapter.KViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: KDelegateAdapter.KViewHolder, position: Int) {
        (delegates[holder.itemViewType] as KDelegateAdapter<T>).onBind(items[position], holder)
    }

    override fun onViewRecycled(holder: KDelegateAdapter.KViewHolder) {
        super.onViewRecycled(holder)
        delegates[holder.itemViewType].onRecycled(holder)
    }

    class Builder<T> {
        private val delegates = ArrayList<KDelegateAdapter<out T>>()

        fun add(delegate: KDelegateAdapter<out T>): Builder<T> {
            delegates.add(delegate)
            return this
        }

        fun build(): CompositeDelegateAdapter<T> = CompositeDelegateAdapter(delegates.toList())
    }
}
