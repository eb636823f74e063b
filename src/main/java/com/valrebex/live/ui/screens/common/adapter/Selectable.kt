/*
 * A mutable selection flag carried by an item.
 */
package com.valrebex.live.ui.screens.common.adapter

interface Selectable {
    var selected: Boolean
}
