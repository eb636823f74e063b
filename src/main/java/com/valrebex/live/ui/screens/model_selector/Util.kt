/*
 * Reports whether a main item type is the composite type; a null type yields false.
 */
package com.valrebex.live.ui.screens.model_selector

import com.valrebex.live.ui.screens.model_selector.model.MainItemType

internal object Util {
    fun isMainItemComposite(mainItemType: MainItemType?): Boolean =
        mainItemType == MainItemType.COMPOSITE
}
