/*
 * Lists three edit modes, PLUS, MINUS and NONE, as an enum.
 */
package com.valrebex.live.ui.screens.model_selector.storage

enum class EditMode {
    PLUS, MINUS, NONE
}
