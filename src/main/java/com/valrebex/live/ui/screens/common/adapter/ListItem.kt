/*
 * Row text contract; actionTitle defaults to null unless overridden.
 */
package com.valrebex.live.ui.screens.common.adapter

interface ListItem {

    val title: String
    val subtitle: String
    val actionTitle: String?
        get() = null
}
