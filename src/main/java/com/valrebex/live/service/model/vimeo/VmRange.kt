/*
 * Pairs a time range with a viewer count for that range.
 */
package com.valrebex.live.service.model.vimeo

data class VmRange(

    val time: VmTimeRange,
    val viewers: Int
)
