package com.valrebex.live.ui.screens.engineering

/**
 * An entry does nothing until the presenter has a branch for it.
 */
enum class SettingsType {
    LOGOUT_VIMEO,
    LOGOUT_FACEBOOK,
    LOGOUT_YOUTUBE,
    EXAMPLE_BOOLEAN_SETTING
    // Add other types here.
}
