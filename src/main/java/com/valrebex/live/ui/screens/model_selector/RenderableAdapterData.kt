/*
 * Holds one snapshot of the adapter's input: the rows, the selected main item and the edit mode
 * they were built under.
 */
package com.valrebex.live.ui.screens.model_selector

import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.model.RenderableItem
import com.valrebex.live.ui.screens.model_selector.storage.EditMode

data class RenderableAdapterData(
    val renderables: List<RenderableItem>,
    val mainItem: MainItem,
    val editMode: EditMode
)
