/*
 * Holds nullable paging totals: the overall result count and the results per page.
 */
package com.valrebex.live.service.model.youtube

data class YtPageInfo(
    val totalResults: Int?,
    val resultsPerPage: Int?
)
