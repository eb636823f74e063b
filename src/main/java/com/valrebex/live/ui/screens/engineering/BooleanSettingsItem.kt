/*
 * A settings row that adds a mutable checked flag to its type and title.
 */
package com.valrebex.live.ui.screens.engineering

class BooleanSettingsItem(settingsType: SettingsType, title: String, var checked: Boolean) :
    SettingsItem(settingsType, title)
