/*
 * Adds minimum and maximum bitrate, stream URL and key, and a recording flag (off by default) to
 * the base encoder settings.
 */
package app.camera.render

class StreamEncoderConfig(
    outputVideoSize: android.util.Size,
    startBitrate: Int,
    val minBitrate: Int,
    val maxBitrate: Int,
    val streamUrl: String,
    val streamKey: String,
    val recordingEnabled: Boolean = false
) : EncoderConfig(outputVideoSize, startBitrate)
