/*
 * Base encoder settings shared by subclasses: output video size and starting bitrate.
 */
package app.camera.render

abstract class EncoderConfig(
    val outputVideoSize: android.util.Size,
    val startBitrate: Int){
}
