/*
 * Holds a list of YtAccount items, empty by default when none are given.
 */
package com.valrebex.live.service.model.youtube.response

import com.valrebex.live.service.model.youtube.YtAccount

data class GetAccountResponse(val items: List<YtAccount> = emptyList())
