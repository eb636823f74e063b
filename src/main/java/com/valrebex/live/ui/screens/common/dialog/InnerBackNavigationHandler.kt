package com.valrebex.live.ui.screens.common.dialog

/**
 * Handles back presses inside a dialog before the dialog itself does.
 */
interface InnerBackNavigationHandler {

    /**
     * @return true if the event was handled
     */
    fun onBackPressed(): Boolean
}
