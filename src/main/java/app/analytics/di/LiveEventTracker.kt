/*
 * Collects state across one live capture session and reports its end once through
 * LiveAnalyticsReporter. startRecording must run first: it stores lens and quality and resets the
 * per-session counters, and because quality is lateinit, every callback that builds settings
 * throws before it. onStreamingStarted stamps the start time and subscribes to the bitrate and
 * slow-connection streams, whose samples feed the stats and the ratio. The first finished or
 * failed callback builds a settings snapshot, drops the subscriptions and clears the recording
 * flag, so later end callbacks are ignored until startRecording is called again.
 */
package app.analytics.di

import android.net.Uri
import app.event.prepare.PreparedVimeoEventResult
import app.live.recorder.StreamProtocol
import app.stream.stats.AdaptiveStreamSettings
import app.stream.stats.BitrateStats
import app.stream.stats.ProtocolStreamSettings
import app.stream.stats.StreamSettings
import app.stream.stats.TimedStreamSettings
import com.valrebex.live.ui.screens.capture.BitrateChangedEventDelegate
import com.valrebex.live.ui.screens.capture.SlowConnectionEventDelegate
import com.valrebex.live.ui.screens.capture.model.EventFinishedResult
import com.valrebex.live.ui.screens.capture.model.Quality
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class LiveEventTracker(  
    private val slowConnectionEventDelegate: SlowConnectionEventDelegate,
    private val bitrateChangedEventDelegate: BitrateChangedEventDelegate,
    private val analyticsReporter: LiveAnalyticsReporter,
) {

    private val disposables = CompositeDisposable()
    private var recording: Boolean = false
    private var startTime: Long = 0

    private lateinit var quality: Quality

    private var lensFacing: Int = 0

    private var protocol: StreamProtocol? = null

    private var outputFile: File? = null

    private var slowConnectionCount: Int = 0

    private var vimeoResult: PreparedVimeoEventResult? = null

    /**
     * Stays 0 until onStreamingStarted sets startTime; startRecording resets it to 0, so an end
     * reported without onStreamingStarted carries a duration of 0.
     */
    private val recordingDuration: Long
        get() = if (startTime != 0L) System.currentTimeMillis() - startTime else 0L

    /**
     * Slow-connection events per elapsed second, rounded to two decimals: 3 events over 7 s give
     * 3*100/7 = 42.86, rounded to 43, then divided by 100 = 0.43. Under one whole second the ratio
     * is 0, which avoids dividing by zero.
     */
    private val slowConnectionRatio: Float
        get() {
            val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(recordingDuration)
            if (elapsedSeconds == 0L) {
                return 0f
            }
            return ((slowConnectionCount * 100f / elapsedSeconds).roundToInt()) / 100f
        }

    private var stats: BitrateStats = BitrateStats()

    fun onOutputUri(uri: Uri?) {
        
    }

    fun onStreamingStarted(preparedVimeoEventResult: PreparedVimeoEventResult, protocol: StreamProtocol) {
        vimeoResult = preparedVimeoEventResult
        this.protocol = protocol
        startTime = System.currentTimeMillis()
        // Both subscriptions go into disposables so that stopTracking can end them together.
        bitrateChangedEventDelegate.observable
            .subscribe { stats.addSample(it) }
            .addTo(disposables)
        slowConnectionEventDelegate.observable
            .subscribe { slowConnectionCount++ }
            .addTo(disposables)
        analyticsReporter.reportStreamingStarted(ProtocolStreamSettings(lensFacing, quality, protocol, preparedVimeoEventResult))
    }

    fun onRecordingFailed(error: Throwable) {
        reportEvent(
            TimedStreamSettings(
                lensFacing,
                quality,
                recordingDuration,
                outputFile?.length() ?: 0L,
            ),
            null,
            error,
        )
    }

    fun onStreamingFailed(error: Throwable) {
        reportEvent(
            AdaptiveStreamSettings(
                lensFacing,
                quality,
                protocol,
                vimeoResult,
                slowConnectionRatio,
                stats,
                recordingDuration,
            ),
            null,
            error,
        )
    }

    fun onRecordingFinished(result: EventFinishedResult) {
        reportEvent(
            TimedStreamSettings(
                lensFacing,
                quality,
                recordingDuration,
                outputFile?.length() ?: 0L,
            ),
            result,
            null,
        )
    }

    fun onStreamingFinished(result: EventFinishedResult) {
        reportEvent(
            AdaptiveStreamSettings(
                lensFacing,
                quality,
                protocol,
                vimeoResult,
                slowConnectionRatio,
                stats,
                recordingDuration,
            ),
            result,
            null,
        )
    }

    fun onSlowConnection() {
        analyticsReporter.reportSlowConnection()
    }

    /**
     * Starts a new session with fresh BitrateStats seeded with the quality's start bitrate
     * multiplied by 1000, so the stats hold one sample before any bitrate change arrives. Every
     * other per-session field is cleared.
     */
    fun startRecording(lensFacing : Int, quality: Quality) {
        this.quality = quality
        this.lensFacing = lensFacing
        stats = BitrateStats()
        stats.addSample(quality.bitrateConfig().startBitrateKbps * 1000)
        recording = true
        startTime = 0L
        outputFile = null  
        vimeoResult = null  
        slowConnectionCount = 0
    }

    private fun stopTracking() {
        disposables.clear()
        recording = false
    }

    /**
     * Reports at most once per session: the recording flag guards the entry, and stopTracking
     * clears it before reporting. The runtime type of settings picks recording or streaming, and
     * finishedResult takes precedence over throwable; if both are null, nothing is sent.
     */
    private fun reportEvent(
        settings: StreamSettings,
        finishedResult: EventFinishedResult? = null,
        throwable: Throwable? = null,
    ) {
        if (!recording) {
            return
        }
        stopTracking()
        if (settings is TimedStreamSettings) {
            if (finishedResult != null) {
                analyticsReporter.reportRecordingSucceeded(settings, finishedResult)
            } else if (throwable != null) {
                analyticsReporter.reportRecordingFailed(settings, throwable)
            }
        } else if (settings is AdaptiveStreamSettings) {
            if (finishedResult != null) {
                analyticsReporter.reportStreamingSucceeded(settings, finishedResult)
            } else if (throwable != null) {
                analyticsReporter.reportStreamingFailed(settings, throwable)
            }
        }
    }
}
