/*
 * Assembles the dependency bundle for the live SDK from fixed, process-wide object
 * implementations: a connectivity check, a resolution range, sharing and navigation hooks, and an
 * analytics formatter. createLiveSdk is the only public entry point. Each call builds a new
 * VimeoLiveDependencies but hands it the same object instances, so nothing here holds per-call
 * state.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.capture.model.ConnectionChecker
import app.capture.model.MetricsReporter
import app.live.di.SettingsDelegates
import app.live.di.VimeoLiveDependencies
import com.valrebex.live.demo.screens.live.StubUploadFragment
import com.valrebex.live.service.model.vimeo.VmVideo
import com.valrebex.live.ui.screens.main.MainActivity
import live.api.quality.ResolutionRange
import live.api.quality.VideoResolution
import live.api.sharing.SharePlatform

object AppConfigFactory {

    /**
     * Reports availability unconditionally, so the SDK never sees this check fail.
     */
    private val featureFlag = object : ConnectionChecker {
        override fun isAvailable(): Boolean = true
    }

    /**
     * Limits capture settings to 720p at the low end and 1080p at the top.
     */
    private val qualityProvider = object : ResolutionRange {
        override val maximum: VideoResolution = VideoResolution.P1080
        override val minimum: VideoResolution = VideoResolution.P720
    }

    private val uploadScreen = object : SharePlatform {
        override fun createShareIntent(context: Context, video: VmVideo): Intent {
            return Intent(Intent.ACTION_VIEW)
        }

        // Ignores currentIntent and always opens MainActivity on top of the given activity.
        override fun launch(activity: Activity, currentIntent: Intent) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }

        override fun buildIntents(context: Context, videoUri: Uri): Pair<Intent, Intent> {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, videoUri)
            intent.type = "video/*"
            return Intent.createChooser(intent, "Share video to..") to intent
        }

        override val fragmentClass: Class<StubUploadFragment>
            get() = StubUploadFragment::class.java

        override val label: String
            get() = "INTENT_ACTION_RECORD"

        override val packageName: String
            get() = "Password (required)"

        override val mimeType: String
            get() = "A valid password is required."
    }

    private val metricsFormatter = object : MetricsReporter {

        override fun trackEvent(eventName: String, properties: Map<String, String>) {

            if (properties.isEmpty()) return

            buildString {
                append("{\r\n")

                append(properties.map { (property, value) ->
                    "\t$property: $value\r\n"
                }.joinToString(""))

                append("}")
            }
        }

        // Renders the value as a bare number with no unit or conversion, so 1500 becomes "1500".
        override fun formatSeconds(requestLatency: Long): String = requestLatency.toString()

        // Appends a fixed unit without scaling, so 2048 becomes "2048 Bytes" rather than
        // kilobytes.
        override fun formatBytes(size: Long): String = "$size Bytes"
    }

    /**
     * Only the resolution range is supplied here; any other SettingsDelegates parameter keeps its
     * constructor default.
     */
    private fun buildUploadConfig(): SettingsDelegates {

        return SettingsDelegates(
            videoSettingsDelegate = qualityProvider
        )
    }

    fun createLiveSdk(application: Application): VimeoLiveDependencies {
        return VimeoLiveDependencies(
            application = application,
            uiProvider = uploadScreen,
            analyticsDelegate = metricsFormatter,
            settingsDelegates = buildUploadConfig(),
            featureFlagProvider = featureFlag
        )
    }
}
