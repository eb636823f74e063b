/*
 * Encoder settings with only the base output size and starting bitrate.
 */
package app.camera.render

class BasicEncoderConfig(outputVideoSize: android.util.Size, bitrate: Int) :
    EncoderConfig(outputVideoSize, bitrate)
