/*
 * Holds the string constants for analytics: event names that the event classes pass to the Event
 * constructor, and label values for event attributes. Every value is a compile-time String, so it
 * can be stored in the String fields of events and passed through attributes() unchanged.
 */
package com.valrebex.live.service.analytics

object AnalyticsConstants {

    // event names
    const val VIDEO_PRODUCING_SCREEN_OPENED = "Video_Producing_Screen_Opened"
    const val VIDEO_PRODUCING_RECORD_BUTTON_PRESSED = "Video_Producing_Record_Button_Pressed"
    const val VIDEO_PRODUCING_TAB_SWITCHED = "Video_Producing_Tab_Switched"
    const val VIDEO_PRODUCING_UPLOAD_VIDEO_SELECTED = "Video_Producing_Upload_Video_Selected"
    const val LIVE_LINK_SHARED = "Live_Link_Shared"
    const val LIVE_SETTING_CHANGED = "Live_Setting_Changed"

    const val LIVE_RECORDING_STARTED = "Live_Recording_Started"
    const val LIVE_RECORDING_SUCCEEDED = "Live_Recording_Succeeded"
    const val LIVE_RECORDING_FAILED = "Live_Recording_Failed"
    const val LIVE_STREAMING_STARTED = "Live_Streaming_Started"
    const val LIVE_STREAMING_SUCCEEDED = "Live_Streaming_Succeeded"
    const val LIVE_STREAMING_FAILED = "Live_Streaming_Failed"
    const val LIVE_STREAMING_SLOW_CONNECTION = "Live_Streaming_Slow_Connection"
    const val LIVE_END_BROADCAST_DIALOG_CLOSED = "Live_End_Broadcast_Dialog_Closed"

    /**
     * Tab labels. They are plain strings, so callers must spell them exactly as written here.
     */
    const val RECORD_TAB_VAL = "record"
    const val LIVE_TAB_VAL = "live"
    const val UPLOAD_TAB_VAL = "upload"

    /**
     * Outcome labels. Events hold results as plain Strings, so nothing enforces that a result
     * value comes from this set.
     */
    const val RESULT_STOPPED = "stopped"
    const val RESULT_FAILED = "failed"
    const val RESULT_MINIMIZED = "minimized"
    const val RESULT_TERMINATED = "terminated"

    /**
     * These match the text that toYesNo produces, so a value set from these constants equals one
     * converted from a Boolean field.
     */
    const val BOOLEAN_TRUE = "true"
    const val BOOLEAN_FALSE = "false"

    const val NA = "N/A"

    /**
     * The two protocol labels differ in letter case, and both are sent exactly as written.
     */
    const val RTMP = "rtmp"
    const val WEBRTC = "Webrtc"

    const val VIDEO = "video"

    /**
     * Resolution labels, named by frame height.
     */
    const val VIDEO_P360 = "360p"
    const val VIDEO_P540 = "540p"
    const val VIDEO_P720 = "720p"
    const val VIDEO_P1080 = "1080p"
    const val VIDEO_P2160 = "2160p"

    const val ORIENTATION_LANDSCAPE = "landscape"
    const val ORIENTATION_PORTRAIT = "portrait"

    const val CAMERA_FACING_FRONT = "front"
    const val CAMERA_FACING_BACK = "back"

    const val VIDEO_CODEC_AVC = "h264"
    const val VIDEO_CODEC_HEVC = "hvec"

    const val AUDIO_CODEC_AAC = "aac"
    const val AUDIO_CODEC_OPUS = "opus"

    /**
     * Setting names. LiveSettingsChangedEvent takes its setting as a free String, so these
     * constants give the spellings to pass.
     */
    const val SETTINGS_FILTER = "filter"
    const val SETTINGS_BRIGHTNESS = "brightness"
    const val SETTINGS_GRID = "grid"
    const val SETTINGS_LIGHT = "light"
    const val SETTINGS_MUTE = "mute"
    const val SETTINGS_ZOOM = "zoom"

    /**
     * DISMISS has the same text as CAMERA_FACING_BACK, so the two can be told apart only by the
     * attribute that carries them.
     */
    const val DISMISS = "back"
    const val FILE_LIMIT = "file_limit"
    const val NO_STORAGE = "no_storage"
}
