/*
 * Shows download-pack rows with a checkbox, icon strip, size labels and progress, and reports
 * which rows are checked. setItems fills the private list, and onBindViewHolder hands each entry
 * to ItemViewHolder.setData. A row tap flips the checkbox, whose listener writes isChecked back
 * into the list entry and passes all checked entries to selectedItemsChanged. isItemsEnabled is
 * shared by every holder, so setEnabledState rebinds all rows to apply it.
 */
package com.valrebex.live.ui.screens.download_assets.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.valrebex.live.R

class DownloadAssetsAdapter(
    val selectedItemsChanged: (List<AdapterDataItem>) -> Unit
) : RecyclerView.Adapter<DownloadAssetsAdapter.ItemViewHolder>() {

    /**
     * Backing list read by position from both the adapter and its holders; entries are changed in
     * place when a checkbox toggles.
     */
    private val items = ArrayList<AdapterDataItem>()
    /**
     * Read on each row tap and copied into checkBox.isEnabled on bind; change it through
     * setEnabledState so rows are redrawn.
     */
    var isItemsEnabled = true
    /**
     * Set from the first parent context in onCreateViewHolder before any holder exists, then
     * reused by addIconViews.
     */
    var inflater: LayoutInflater? = null

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private val packageSizeText: TextView? = itemView.findViewById<TextView>(R.id.packageAmount)
        private val amountOfItemsText: TextView? = itemView.findViewById<TextView>(R.id.separateStickersList)
        private val checkBox: CheckBox = itemView.findViewById<MaterialCheckBox>(R.id.checkbox)
        private val iconsContainer: LinearLayout? = itemView.findViewById<LinearLayout>(R.id.iconsLayout)
        private val downloadedText: TextView? = itemView.findViewById<TextView>(R.id.completed)
        private val progressBar: ProgressBar? = itemView.findViewById<ProgressBar>(R.id.progressBar)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // When disabled, taps leave the checkbox untouched, so no selection callback
                    // runs.
                    if (!isItemsEnabled) {
                        return
                    }
                    checkBox.isChecked = !checkBox.isChecked
                }
            })

            checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
                    // Writes the box state into the entry at this holder's position, then reports
                    // the checked entries in list order.
                    items[adapterPosition].isChecked = checkBox.isChecked

                    selectedItemsChanged.invoke(
                        items.filter { it.isChecked }
                    )
                }
            })
        }

        private fun bindIcons(listOfIcons: List<Int>) {
            iconsContainer?.removeAllViews()
            updateIconGravity(listOfIcons)
            addIconViews(listOfIcons)
        }

        private fun updateIconGravity(listOfIcons: List<Int>) {
            // Up to four icons are centered, more are aligned to the start
            val layoutGravity = when (listOfIcons.size) {
                // For example, four icons are centred, while zero or five and more icons
                // start-align.
                1, 2, 3, 4 -> Gravity.CENTER_HORIZONTAL
                else -> Gravity.START
            }
            (iconsContainer?.layoutParams as? LinearLayout.LayoutParams)?.gravity = layoutGravity
        }

        private fun addIconViews(listOfIcons: List<Int>) {
            // One to three icons use the small layout and four or more the standard one, so four
            // icons end up centred but standard-sized.
            val layoutId = when (listOfIcons.size) {
                1, 2, 3 -> R.layout.item_asset_small_icon
                else -> R.layout.item_asset_standard_icon
            }
            listOfIcons.forEach { icon ->
                val iconView = inflater?.inflate(layoutId, iconsContainer, false) as? ImageView
                iconView?.setBackgroundResource(icon)
                iconsContainer?.addView(iconView)
            }
        }

        override fun onClick(view: View?) {
            selectCurrentItem(items[adapterPosition])
        }

        fun setData(dataItem: AdapterDataItem) {
            dataItem.listOfIconsRes?.let {
                bindIcons(it)
            } ?: iconsContainer?.removeAllViews()
            packageSizeText?.text = dataItem.packageSize
            amountOfItemsText?.text = dataItem.amountOfItems

            val itemData = items[adapterPosition]
            // Setting the box fires the change listener when the value differs, which writes the
            // same value back and reports the selection again.
            checkBox.isChecked = itemData.isChecked
            progressBar?.progress = itemData.downloadedPercentage
            downloadedText?.text =
                itemView.context.getString(R.string.download_progress, itemData.downloadedPercentage)

            checkBox.isEnabled = isItemsEnabled
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.setData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Caches the inflater on the first call so later holders and icon inflation share it.
        val inflater = inflater ?: LayoutInflater.from(parent.context).also {
            inflater = it
        }
        val view = inflater.inflate(R.layout.item_asset_pack_checkbox, parent, false)
        return ItemViewHolder(view)
    }

    fun selectCurrentItem(item: AdapterDataItem) {
        notifyDataSetChanged()
    }

    fun setEnabledState(isEnabled: Boolean) {
        this.isItemsEnabled = isEnabled
        notifyDataSetChanged()
    }

    /**
     * The list is copied but its entries are shared, so isChecked changes also appear in the
     * caller's objects.
     */
    fun setItems(newItems: List<AdapterDataItem>) {
        this.items.clear()
        this.items.addAll(newItems)

        notifyDataSetChanged()
    }
}
