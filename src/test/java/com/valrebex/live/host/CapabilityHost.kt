/*
 * Sets up the emulated device's capabilities for the app under test. It lists an H.264 encoder in
 * MediaCodecList, gives the back camera a 2160p mode in both the camera2 and legacy camera APIs,
 * and reports the device's OpenGL ES version as the GPU's GL_VERSION string. Each AppHost
 * extension returns the host through apply, so calls can be chained. DeviceGlVersion takes effect
 * only when it is registered as a shadow.
 */
package com.valrebex.live.host

import android.app.ActivityManager
import android.content.Context
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.CamcorderProfile
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.opengl.GLES10
import android.util.Size
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The device's list of codecs (MediaCodecList) names an H.264 encoder for sizes up to 4096x2304 (level 5.1). */
fun AppHost.avcEncoderListed() = apply {
    val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 3840, 2160)
    // One High profile level 5.1 entry, which covers the 3840x2160 format below.
    val level = CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileHigh; this.level = CodecProfileLevel.AVCLevel51 }
    // COLOR_FormatSurface lets the app feed this encoder from an input Surface rather than from
    // byte buffers.
    ShadowMediaCodecList.addCodec(
        MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.encoder").setIsEncoder(true)
            .setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(true)
                    .setProfileLevels(arrayOf(level)).setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatSurface))
                    .build())
            .build())
}

/**
 * The back camera ("0") also streams 3840x2160 and records the 2160p camcorder profile; the legacy
 * camera API lists the same back and front cameras as camera2.
 */
fun AppHost.uhdBackCamera() = apply {
    val cameras = app.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    // Replaces the back camera's camera2 stream configurations, so 3840x2160 is among the output
    // sizes it offers.
    shadowOf(cameras.getCameraCharacteristics("0")).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
        StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(3840, 2160)).addOutputSize(Size(1920, 1080))
            .addOutputSize(Size(1280, 720)).addOutputSize(Size(640, 480)).build())
    // The legacy ids 0 and 1 match camera2's back and front cameras, so either API finds the same
    // two.
    ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
    ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
    // Registers the profile under camera 0 and QUALITY_2160P, with a 3840x2160 video size.
    ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_2160P, ShadowCamcorderProfile.createProfile(
        0, 0, 2, 2, 30, 40_000_000, 3840, 2160, 3, 128_000, 48_000, 2))
}

/**
 * The GPU's GL_VERSION string tells the OpenGL ES version that the device reports (AppHost's
 * glEsVersion, 3.0 by default). Register with `@Config(shadows = [DeviceGlVersion::class])`.
 */
@Implements(GLES10::class)
class DeviceGlVersion {
    companion object {
        /**
         * JvmStatic gives the shadow a static method that can stand in for GLES10's static
         * glGetString.
         */
        @JvmStatic
        @Implementation
        fun glGetString(name: Int): String? {
            // Any other query answers null, so only GL_VERSION is covered.
            if (name != GLES10.GL_VERSION) return null
            val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val version = am.deviceConfigurationInfo.reqGlEsVersion
            // reqGlEsVersion holds the major version in its upper 16 bits and the minor in its
            // lower 16 bits; for example, 0x30000 gives "OpenGL ES 3.0 Device".
            return "OpenGL ES ${version shr 16}.${version and 0xffff} Device"
        }
    }
}
