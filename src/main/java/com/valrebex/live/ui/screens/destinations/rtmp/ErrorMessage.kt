package com.valrebex.live.ui.screens.destinations.rtmp

/**
 * Holds an error text to show, with an optional title defaulting to null.
 */
data class ErrorMessage(
    val title: String? = null,
    val message: String
)
