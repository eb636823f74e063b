/*
 * Holds what the host supplies to VimeoLiveModule: the application whose DI it reuses, and objects
 * it binds or passes to apiDelegateModule.
 */
package app.live.di

import android.app.Application
import app.capture.model.ConnectionChecker
import app.capture.model.MetricsReporter
import live.api.sharing.SharePlatform

data class VimeoLiveDependencies(
        val application: Application,
        val uiProvider: SharePlatform,
        val analyticsDelegate: MetricsReporter,
        val settingsDelegates: SettingsDelegates,
        val featureFlagProvider: ConnectionChecker
)
