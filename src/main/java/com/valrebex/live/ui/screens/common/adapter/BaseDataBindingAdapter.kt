/*
 * Recycler adapter base that inflates a data-binding layout for each row and lets a subclass build
 * the holder from that binding and the click callback. Rows are bound from a list the adapter
 * owns. updateData replaces that whole list and redraws every row. The binding field only holds
 * the most recently inflated row, so it is valid only right after inflation, in onBindingCreated
 * and createViewHolder.
 */
package com.valrebex.live.ui.screens.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseDataBindingAdapter<D> : RecyclerView.Adapter<BaseViewHolder<in D>>() {

    abstract val layoutId: Int

    lateinit var binding: ViewDataBinding

    val data = arrayListOf<D>()

    abstract fun createViewHolder(
        binding: ViewDataBinding,
        itemClick: ((D) -> Unit)?
    ): BaseViewHolder<D>

    open val itemClick: ((D) -> Unit)? = null

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder<in D>, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<D> {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
        onBindingCreated()
        return createViewHolder(binding, itemClick)
    }

    open fun onBindingCreated() {}

    fun updateData(newData: List<D>) {
        with(data) {
            clear()
            addAll(newData)
            // Full redraw with no diffing.
            notifyDataSetChanged()
        }
    }
}
