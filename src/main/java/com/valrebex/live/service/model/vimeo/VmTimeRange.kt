/*
 * Holds the start and end bounds of a time range as Longs.
 */
package com.valrebex.live.service.model.vimeo

data class VmTimeRange(

    val start: Long,
    val end: Long
)
