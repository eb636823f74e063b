/*
 * Kinds of selector items: models, textures, or combined composites.
 */
package com.valrebex.live.ui.screens.model_selector.model

enum class MainItemType {
    MODELS, TEXTURES, COMPOSITE
}
