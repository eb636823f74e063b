/*
 * Turns live-capture lifecycle and UI actions into analytics events and hands each one, as a name
 * plus an attribute map, to the injected MetricsReporter. The public report methods build a
 * specific event. The stream-related ones then pass it through a chain of private fillEvent
 * overloads: first duration, size and bitrate figures, then protocol and simulcast counts, then
 * the camera, orientation, resolution and codec fields common to all. Orientation and filter names
 * are read from the Context's resources at the moment of reporting, so they follow the current
 * device configuration. The class holds no mutable state of its own.
 */
package app.analytics.di

import android.content.Context
import android.content.res.Configuration
import android.media.MediaFormat
import app.capture.model.MetricsReporter
import app.live.recorder.StreamProtocol
import app.stream.stats.AdaptiveStreamSettings
import app.stream.stats.ProtocolStreamSettings
import app.stream.stats.StreamSettings
import app.stream.stats.TimedStreamSettings
import com.valrebex.live.service.analytics.Event
import com.valrebex.live.service.analytics.LiveEndBroadcastDialogClosedEvent
import com.valrebex.live.service.analytics.LiveEvent
import com.valrebex.live.service.analytics.LiveRecordingFailedEvent
import com.valrebex.live.service.analytics.LiveRecordingFinishedEvent
import com.valrebex.live.service.analytics.LiveRecordingStartedEvent
import com.valrebex.live.service.analytics.LiveRecordingSucceededEvent
import com.valrebex.live.service.analytics.LiveSettingsChangedEvent
import com.valrebex.live.service.analytics.LiveStreamingEvent
import com.valrebex.live.service.analytics.LiveStreamingFailedEvent
import com.valrebex.live.service.analytics.LiveStreamingFinishedEvent
import com.valrebex.live.service.analytics.LiveStreamingSlowConnectionEvent
import com.valrebex.live.service.analytics.LiveStreamingStartedEvent
import com.valrebex.live.service.analytics.LiveStreamingSucceededEvent
import com.valrebex.live.service.analytics.VideoProducingRecordButtonPressedEvent
import com.valrebex.live.service.analytics.VideoProducingScreenOpenedEvent
import com.valrebex.live.service.analytics.VideoProducingTabSwitchedEvent
import com.valrebex.live.service.analytics.VideoProducingUploadVideoSelected
import com.valrebex.live.service.api.util.VmApiException
import com.valrebex.live.ui.screens.camera_settings.model.CameraFilter
import com.valrebex.live.ui.screens.camera_settings.model.CameraSettingsConfig
import com.valrebex.live.ui.screens.capture.CameraGestureHelper
import com.valrebex.live.ui.screens.capture.model.EventFinishedResult
import com.valrebex.live.ui.screens.capture.model.Quality
import com.valrebex.live.ui.screens.capture.model.P1080
import com.valrebex.live.ui.screens.capture.model.P2160
import com.valrebex.live.ui.screens.capture.model.P360
import com.valrebex.live.ui.screens.capture.model.P540
import com.valrebex.live.ui.screens.capture.model.P720
import com.valrebex.live.ui.screens.live.LiveTabType
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.full.findAnnotation

class LiveAnalyticsReporter(
    private val analyticsDelegate: MetricsReporter,
    private val context: Context,
) {
   /**
    * Walks every declared property of CameraSettingsConfig by reflection and compares the old and
    * new values with equals, sending one settings event per property that differs; identical
    * configs send nothing. The event name is the QualifierName annotation value when present,
    * otherwise the Kotlin property name, so renaming an unannotated property changes the reported
    * name.
    */
   fun reportSettingsChanges(oldSettings: CameraSettingsConfig, newSettings: CameraSettingsConfig) {
        CameraSettingsConfig::class.declaredMemberProperties.forEach { property ->
            val oldValue = property.get(oldSettings)
            val newValue = property.get(newSettings)
            if (oldValue != newValue) {
                val nameAnnotation = property.findAnnotation<QualifierName>()
                reportSetting(nameAnnotation?.value ?: property.name, newValue)
            }
        }
    }

   fun reportEndBroadcastDialogClosed(videoClicked: Boolean) {
        val button = if (videoClicked) {
            "video"
        } else {
            "back"
        }
        sendEvent(LiveEndBroadcastDialogClosedEvent(button))
    }

   fun reportRecordingFailed(event: TimedStreamSettings, error: Throwable) {
        sendEvent(fillEvent(LiveRecordingFailedEvent(error.message), event))
    }

   fun reportRecordingStarted(event: StreamSettings) {
        sendEvent(fillEvent(LiveRecordingStartedEvent(), event))
    }

   fun reportRecordingSucceeded(event: TimedStreamSettings, result: EventFinishedResult) {
        sendEvent(fillEvent(LiveRecordingSucceededEvent(result.toStringResult()), event))
    }

 
    /**
     * A null action, or one that is neither Zoom nor Exposure, is reported as "N/A" with a null
     * value. The percentage is scaled to a fraction, so a valuePercent of 75 is sent as 0.75.
     */
    fun reportCameraGesture(setting: CameraGestureHelper.CameraAction?) {
        val action = when (setting) {
            is CameraGestureHelper.CameraAction.Zoom -> "zoom"
            is CameraGestureHelper.CameraAction.Exposure -> "brightness"
            else -> "N/A"
        }
        val value = setting?.valuePercent?.let { it / 100.0 }
        sendEvent(LiveSettingsChangedEvent(action, value))
    }

   /**
    * The message falls back to the exception's simple class name when it is null, so the event
    * always carries a description; an error code is attached only for VmApiException.
    */
   fun reportStreamingFailed(event: AdaptiveStreamSettings, error: Throwable) {
        sendEvent(
            fillEvent(
                LiveStreamingFailedEvent(
                    error.message ?: error.javaClass.simpleName,
                    (error as? VmApiException)?.errorCode,
                ),
                event,
            ),
        )
    }

   fun reportSlowConnection() {
        sendEvent(LiveStreamingSlowConnectionEvent())
    }

   fun reportStreamingStarted(event: ProtocolStreamSettings) {
        sendEvent(fillEvent(LiveStreamingStartedEvent(), event))
    }

   fun reportStreamingSucceeded(event: AdaptiveStreamSettings, result: EventFinishedResult) {
        val succeededEvent = LiveStreamingSucceededEvent(result.toStringResult())
        // Stays null when the stream has no prepared event result or that result has no video.
        succeededEvent.videoUrl = event.vimeoEventResult?.video?.uri
        sendEvent(fillEvent(succeededEvent, event))
    }

  
    /**
     * Base of the fillEvent chain, filling the fields every live event shares. The codecs are
     * constants here, so each event reports "h264" and "aac".
     */
    private fun fillEvent(event: LiveEvent, settings: StreamSettings): LiveEvent {
        event.camera = settings.lensFacing.toCameraFacingString()
        event.orientation = getOrientationName()
        event.resolution = settings.quality.toStringResolution()
        event.videoCodec = MediaFormat.MIMETYPE_VIDEO_AVC.toStringCodec()
        event.audioCodec = MediaFormat.MIMETYPE_AUDIO_AAC.toStringCodec()
        return event
    }

    /**
     * Adds recording size and timing, then continues the chain. The cast to StreamSettings makes
     * Kotlin pick the base overload; without it, this call would resolve back to this same method
     * and recurse.
     */
    private fun fillEvent(event: LiveRecordingFinishedEvent, settings: TimedStreamSettings): LiveEvent {
        val bitrateConfig = settings.quality.bitrateConfig()
        // Milliseconds are truncated to whole seconds before formatting, so 59,999 ms becomes 59.
        event.duration = analyticsDelegate.formatSeconds(TimeUnit.MILLISECONDS.toSeconds(settings.duration))
        event.size = analyticsDelegate.formatBytes(settings.size)
        event.bitrateMin = bitrateConfig.maxBitrateKbps
        event.bitrateMax = bitrateConfig.maxBitrateKbps
        event.bitrateAvg = bitrateConfig.maxBitrateKbps
        return fillEvent(event, settings as StreamSettings)
    }

    /**
     * Streaming counterpart of the recording overload: adds duration, slow-connection ratio and
     * the min, max and average of the collected bitrate samples. It then casts to
     * ProtocolStreamSettings so that the next overload, not this one, fills the protocol and
     * simulcast fields.
     */
    private fun fillEvent(event: LiveStreamingFinishedEvent, settings: AdaptiveStreamSettings): LiveEvent {
        event.duration = analyticsDelegate.formatSeconds(TimeUnit.MILLISECONDS.toSeconds(settings.duration))
        event.slowConnectionRatio = settings.slowConnectionRatio
        event.bitrateAvg = settings.bitrateRange.average
        event.bitrateMin = settings.bitrateRange.getMin()
        event.bitrateMax = settings.bitrateRange.getMax()
        return fillEvent(event, settings as ProtocolStreamSettings)
    }

    /**
     * Without a prepared event result, isNew and isSimulcast are false and every destination count
     * stays 0. All counts are reset before the loop, so the increments below only add to this
     * call's totals.
     */
    private fun fillEvent(event: LiveStreamingEvent, settings: ProtocolStreamSettings): LiveEvent {
        val destinations = settings.vimeoEventResult?.destinations
        event.isNew = settings.vimeoEventResult?.isNewEvent ?: false
        event.isSimulcast = !destinations.isNullOrEmpty()
        event.protocol = settings.protocol?.toStringProtocol()
        event.simulcastDestinationsVimeo = if (event.isSimulcast!!) 1 else 0
        event.simulcastDestinationsFacebook = 0
        event.simulcastDestinationsYoutube = 0
        event.simulcastDestinationsRtmp = 0
        event.failedSimulcastDestinationsFacebook = 0
        event.failedSimulcastDestinationsYoutube = 0

        // Failures are counted only for Facebook and YouTube destinations whose error is non-null.
        // For example, one failed Facebook and one healthy YouTube destination give Facebook 1,
        // failed Facebook 1, YouTube 1 and failed YouTube 0. Ordinals outside 0 to 3 are ignored.
        destinations?.forEach { destination ->
            // service ordinals: 0 Vimeo, 1 Facebook, 2 YouTube, 3 RTMP
            when (destination.serviceName.ordinal) {
                0 -> {
                    event.simulcastDestinationsVimeo++
                }

                1 -> {
                    event.simulcastDestinationsFacebook++
                    if (destination.error != null) {
                        event.failedSimulcastDestinationsFacebook++
                    }
                }

                2 -> {
                    event.simulcastDestinationsYoutube++
                    if (destination.error != null) {
                        event.failedSimulcastDestinationsYoutube++
                    }
                }

                3 -> {
                    event.simulcastDestinationsRtmp++
                }

                else -> {}
            }
        }

        return fillEvent(event, settings as StreamSettings)
    }

  
    private fun Event.toEvent(): Event {
        return this
    }

    /**
     * Single exit for every event: its name and attribute map go to MetricsReporter.trackEvent.
     */
    private fun sendEvent(event: Event) {
        val converted = event.toEvent()
        analyticsDelegate.trackEvent(converted.name, converted.attributes())
    }

    /**
     * Splits the value into the two optional fields of the settings event. A Boolean goes to
     * valueBoolean and a CameraFilter goes to valueString as its localized name from resources.
     * Any other type is sent with both fields null, so only the setting name is recorded.
     */
    private fun reportSetting(name: String, value: Any?) {
        val settingValue = when (value) {
            is Boolean -> null to value
            is CameraFilter -> context.resources.getString(value.nameRes) to null
            else -> null to null
        }
        sendEvent(LiveSettingsChangedEvent(name, valueString = settingValue.first, valueBoolean = settingValue.second))
    }

    /**
     * Square or undefined configurations are reported as "portrait", so the result is always one
     * of two strings.
     */
    private fun getOrientationName(): String {
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> "landscape"
            Configuration.ORIENTATION_PORTRAIT -> "portrait"
            else -> "portrait"
        }
    }

    /**
     * Any Quality other than the five listed ones is reported as "N/A".
     */
    private fun Quality.toStringResolution(): String {
        return when (this) {
            P2160 -> "2160p"
            P1080 -> "1080p"
            P720 -> "720p"
            P540 -> "540p"
            P360 -> "360p"
            else -> "N/A"
        }
    }

    // 0 is the front lens, 1 the back lens
    private fun Int.toCameraFacingString() = when (this) {
        0 -> "front"
        1 -> "back"
        else -> "N/A"
    }

    private fun String.toStringCodec(): String {
        return when (this) {
            MediaFormat.MIMETYPE_VIDEO_HEVC -> "hvec"
            MediaFormat.MIMETYPE_VIDEO_AVC -> "h264"
            MediaFormat.MIMETYPE_AUDIO_AAC -> "aac"
            MediaFormat.MIMETYPE_AUDIO_OPUS -> "opus"
            else -> "N/A"
        }
    }

    /**
     * The when has no else branch, so adding a constant to EventFinishedResult stops compilation
     * here until the new constant is given a name.
     */
    private fun EventFinishedResult.toStringResult(): String {
        return when (this) {
            EventFinishedResult.STOPPED -> "stopped"
            EventFinishedResult.MINIMIZED -> "minimized"
            EventFinishedResult.FAILED -> "failed"
            EventFinishedResult.NOT_ENOUGH_SPACE -> "no_storage"
            EventFinishedResult.FILE_LIMIT_REACHED -> "file_limit"
        }
    }

    private fun StreamProtocol.toStringProtocol(): String {
        return when (this) {
            StreamProtocol.RTMP -> "rtmp"
            // WEBRTC streams are reported under the name "Webrtc".
            StreamProtocol.WEBRTC -> "Webrtc"
        }
    }

 
    fun reportScreenOpened() {
        sendEvent(VideoProducingScreenOpenedEvent())
    }

  
    fun reportVideoUploadSelected() {
        val orientation = getOrientationName()
        sendEvent(VideoProducingUploadVideoSelected(orientation))
    }

   fun reportRecordButtonPressed() {
        sendEvent(VideoProducingRecordButtonPressedEvent())
    }

    fun reportTabSwitched(tab: LiveTabType) {
        val tabName = when (tab) {
            LiveTabType.PHOTO -> "photo"
            LiveTabType.RECORD -> "record"
        }
        sendEvent(VideoProducingTabSwitchedEvent(tabName, getOrientationName()))
    }
}
