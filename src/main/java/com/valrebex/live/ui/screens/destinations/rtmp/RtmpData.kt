package com.valrebex.live.ui.screens.destinations.rtmp

/**
 * Groups an RTMP destination's title, url and key as one value.
 */
data class RtmpData(
    val title: String,
    val url: String,
    val key: String
)
