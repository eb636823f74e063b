package com.valrebex.live.ui.screens.live

import com.valrebex.live.R

/**
 * Tab types when we have both screen record and photo tabs
 */
enum class LiveTabType(val position: Int, val nameRes: Int) {
    /**
     * position must equal the pager index. findTabByPosition throws NoSuchElementException for any
     * index with no entry here.
     */
    PHOTO(0, R.string.live_tab_photo),
    RECORD(1, R.string.live_tab_record)
}

/**
 * Find tab type in the enum by position
 */
fun findTabByPosition(position: Int): LiveTabType =
    LiveTabType.values().first { it.position == position }
