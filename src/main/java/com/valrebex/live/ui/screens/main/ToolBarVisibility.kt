package com.valrebex.live.ui.screens.main

/**
 * Lets callers show and hide [MainActivity]'s toolbar.
 */

interface ToolBarVisibility {
    /**
     * Shows the toolbar.
     */
    fun showToolBar()

    /**
     * Hides the toolbar.
     */
    fun hideToolBar()
}
