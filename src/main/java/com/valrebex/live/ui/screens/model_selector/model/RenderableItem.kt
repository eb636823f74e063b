/*
 * Selectable item that holds a set of asset containers and defaults to the COMPOSITE type.
 */
package com.valrebex.live.ui.screens.model_selector.model

import app.asset.AssetItem
import app.ar.face.AssetLoader

data class RenderableItem(
    var containers: MutableSet<AssetItem>,
    var selected: Boolean = false,
    val mainItemType: MainItemType = MainItemType.COMPOSITE
) {
    /**
     * True only when every container reports all of its files present, and an empty set gives
     * true.
     */
    fun isItemPresent(assetPackAccessHelper: AssetLoader) =
        containers.map { it.hasAllFiles(assetPackAccessHelper) }.all { it }
}
