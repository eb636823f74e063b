/*
 * Immutable row model for a streaming platform entry.
 */
package com.valrebex.live.ui.screens.destinations.list

import androidx.annotation.StringRes

class StreamingPlatform(val type: StreamingPlatformType,
                        @StringRes val actionRes: Int,
                        val subtitle: String = "",
                        override var shareable: Boolean = false,
                        override var editable: Boolean = true) : DestinationItem {

    /**
     * Replaces the interface default, so the default empty subtitle hides the subtitle view.
     */
    override fun hasSubtitle(): Boolean {
        return subtitle.isNotEmpty()
    }
}
