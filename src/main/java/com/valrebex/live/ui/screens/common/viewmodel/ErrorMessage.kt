package com.valrebex.live.ui.screens.common.viewmodel

/**
 * Represents error message pair: title and body
 */
data class ErrorMessage(val title: String, val message: String? = null)
