/*
 * Category entry pairing a main item type with a renderable type.
 */
package com.valrebex.live.ui.screens.model_selector.model

import app.asset.RenderableType

data class CategoryItem(
    val mainItemType: MainItemType,
    val renderableType: RenderableType,
    var selected: Boolean = false
)
