package com.valrebex.live.ui.screens.camera_settings

import app.live.core.R
import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter
import com.valrebex.live.ui.screens.common.adapter.DataBindingAdapter

/**
 * An [RecyclerView.Adapter] that supports selection, by changing the underlying item's [CameraFilter.selected] value.
 * Only one item in the list will have this set.
 */
class CameraFilterAdapter(itemClick: (CameraFilter) -> Unit) : DataBindingAdapter<CameraFilter>() {
    override val layoutId: Int = R.layout.item_camera_filter
    override val itemClick: (CameraFilter) -> Unit = { cameraFilter ->
        // check to see if this item should be selected
        if (!cameraFilter.selected) {
            data.forEach { it.selected = false } // deselect all items before selecting the clicked one
            cameraFilter.selected = true
            // The whole list is redrawn because the previously selected position is not tracked.
            notifyDataSetChanged()

            itemClick(cameraFilter)
        }
    }
}
