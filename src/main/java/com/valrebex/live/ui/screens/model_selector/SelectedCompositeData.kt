/*
 * Holds the composite icons and the sheet's expanded state; a non-null icon list means a composite
 * is selected.
 */
package com.valrebex.live.ui.screens.model_selector

import android.net.Uri

data class SelectedCompositeData(
    val iconList: List<Uri>? = null,
    val isBottomSheetExpanded: Boolean = false
) {
    val isCompositeSelected
        get() = iconList != null
}
