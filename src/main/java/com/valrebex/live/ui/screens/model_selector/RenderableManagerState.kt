/*
 * Holds the edit mode, the selection flags and the main item that drive the bottom controls; every
 * field has a default, so the no-argument instance means nothing is selected.
 */
package com.valrebex.live.ui.screens.model_selector

import com.valrebex.live.ui.screens.model_selector.model.MainItem
import com.valrebex.live.ui.screens.model_selector.storage.EditMode
import com.valrebex.live.ui.screens.model_selector.storage.RenderableManager

data class RenderableManagerState(
    val editMode: EditMode = EditMode.NONE,
    val isCompositeSelected: Boolean = false,
    val isRenderableSelected: Boolean = false,
    val mainItem: MainItem? = null
) {
    companion object {
        /**
         * Reads four values from the manager at call time and does not track later changes.
         */
        fun getCurrentState(renderableManager: RenderableManager) =
            RenderableManagerState(
                renderableManager.editMode,
                renderableManager.isCompositeSelected(),
                renderableManager.isRenderableSelected(),
                renderableManager.selectedMainItem
            )
    }
}
