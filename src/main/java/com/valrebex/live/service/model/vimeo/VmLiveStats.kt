package com.valrebex.live.service.model.vimeo

/**
 * Response object encapsulation for Stats Objects
 */
data class VmLiveStats(

    val plays: Int,
    val totalViewTime: Long,
    val viewers: VmViewers

)
