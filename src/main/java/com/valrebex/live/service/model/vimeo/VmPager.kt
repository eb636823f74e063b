package com.valrebex.live.service.model.vimeo

/**
 * Paged response wrapper.
 */
data class VmPager<T>(
    var total: Int = 0,
    var page: Int = 0,
    var data: List<T>? = null
)
