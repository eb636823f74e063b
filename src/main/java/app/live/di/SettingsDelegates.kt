/*
 * Wraps the ResolutionRange that VimeoLiveModule binds as a singleton.
 */
package app.live.di

import live.api.quality.ResolutionRange

data class SettingsDelegates(
        val videoSettingsDelegate: ResolutionRange
)
