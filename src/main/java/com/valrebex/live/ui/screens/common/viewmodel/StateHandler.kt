package com.valrebex.live.ui.screens.common.viewmodel

import android.os.Bundle

/**
 * Stores view state into a [Bundle] and restores it from one.
 */
interface StateHandler {
    /**
     * The Bundle is non-nullable, so callers must skip absent saved state.
     */
    fun onViewStateRestored(savedInstanceState: Bundle)
    fun onSaveInstanceState(outState: Bundle)
}
