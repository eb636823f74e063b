/*
 * Top-level selector entry of one type with a mutable selection flag.
 */
package com.valrebex.live.ui.screens.model_selector.model

data class MainItem(
    val type: MainItemType,
    var selected: Boolean = false
)
