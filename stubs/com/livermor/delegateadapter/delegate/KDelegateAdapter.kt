// Stand-in for com.livermor.delegateadapter.delegate.KDelegateAdapter and its KViewHolder from
// Liverm0r's DelegateAdapters library (JitPack only, not served here). Only the members that the
// project calls, plus what CompositeDelegateAdapter needs to create and bind rows.
package com.livermor.delegateadapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of row: the layout it inflates, which items it renders, and how it binds them.
 */
abstract class KDelegateAdapter<T> {

    abstract fun layoutId(): Int

    abstract fun isForViewType(items: List<*>, position: Int): Boolean

    abstract fun onBind(item: T, viewHolder: KViewHolder)

    open fun onRecycled(viewHolder: KViewHolder) {
    }

    fun onCreateViewHolder(parent: ViewGroup): KViewHolder =
        KViewHolder(LayoutInflater.from(parent.context).inflate(layoutId(), parent, false))

    class KViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
