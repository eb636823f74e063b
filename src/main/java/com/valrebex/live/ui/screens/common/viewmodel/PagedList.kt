package com.valrebex.live.ui.screens.common.viewmodel

/**
 * Represents paged data where:
 *
 * [data] - paged data
 * [total] - total items count
 * [page] - current page
 * [complete] - true if loading is finished, false otherwise.
 */
data class PagedList<T> (val data: List<T> = listOf(),
                         val total: Int = 0,
                         val page: Int = 0,
                         var complete: Boolean = true) {
}
