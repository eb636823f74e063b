/*
 * Base row model that pairs a settings type with a display title, left open so BooleanSettingsItem
 * can extend it.
 */
package com.valrebex.live.ui.screens.engineering

open class SettingsItem(val type: SettingsType, val title: String)
