/*
 * Bridges a native streaming client. start opens a stream from a Config, sendAudio and sendVideo
 * push encoded frames, and stop ends the stream. Each of these calls is skipped while
 * isInitialized is false. Events from the native side arrive through the public on-methods, which
 * forward to the observer and are lost when none is set. Set observer before start so that connect
 * and bitrate events are not missed.
 */
package com.valrebex.live.core

import com.valrebex.live.core.jni.JniBaseObject

class StudioCloudService : JniBaseObject() {

    /**
     * Stream target and bitrate limits, handed whole to the native start call. The three bitrates
     * give a floor, a starting point and a ceiling.
     */
    data class Config(
        val streamUrl: String,
        val streamKey: String,
        val minBitrate: Int,
        val startBitrate: Int,
        val maxBitrate: Int
    )

    interface Observer {
        fun onStreamingBitrateChanged(bps: Int)
        fun onServiceDidConnect()
        fun onSlowConnectionAlert()
        fun onAudioFrameReceived(data: ByteArray, size: Int, timestamp: Long)
        fun onVideoFrameReceived(data: ByteArray, size: Int, timestamp: Long)
    }

    companion object {
        private const val DEBUG = false
        private val TAG = javaClass.simpleName
    }

    /**
     * Can be replaced or cleared at any time, because each callback reads it at the moment of the
     * call.
     */
    var observer: Observer? = null

    init {
        nativePtr = nativeConstructor()
    }

    private external fun nativeConstructor(): Long

    override external fun nativeDestroyInstance(pointer: Long)

    private external fun nativeStart(pointer: Long, config: Config)

    private external fun nativeSendAudio(pointer: Long, frame: ByteArray, size: Int, timestamp: Long)

    private external fun nativeSendVideo(pointer: Long, frame: ByteArray, size: Int, timestamp: Long, isKeyFrame: Boolean)

    private external fun nativeStop(pointer: Long)

    fun start(config: Config) {
        if (isInitialized) {
            nativeStart(nativePtr, config)
        }
    }

    fun stop() {
        if (isInitialized) {
            nativeStop(nativePtr)
        }
    }

    /**
     * isKeyFrame marks frames that a receiver can start decoding from, and it is passed through
     * unchanged.
     */
    fun sendVideo(
        data: ByteArray,
        size: Int,
        timestamp: Long,
        isKeyFrame: Boolean
    ) {
        if (isInitialized) {
            nativeSendVideo(
                nativePtr,
                data,
                size,
                timestamp,
                isKeyFrame
            )
        }
    }

    fun sendAudio(data: ByteArray, size: Int, timestamp: Long) {
        if (isInitialized) {
            nativeSendAudio(nativePtr, data, size, timestamp)
        }
    }

    // Region: Listener callbacks

    fun onServiceDidConnect() {
        observer?.onServiceDidConnect()
    }

    /**
     * The rate arrives in bits per second and is forwarded as is, with no check against the Config
     * limits.
     */
    fun onStreamingBitrateChanged(bps: Int) {
        observer?.onStreamingBitrateChanged(bps)
    }

    fun onSlowConnectionAlert() {
        observer?.onSlowConnectionAlert()
    }

    /**
     * The received frame is passed on with its size and timestamp untouched.
     */
    fun onAudioFrameReceived(data: ByteArray, size: Int, timestamp: Long) {
        observer?.onAudioFrameReceived(data, size, timestamp)
    }
    fun onVideoFrameReceived(data: ByteArray, size: Int, timestamp: Long) {
        observer?.onVideoFrameReceived(data, size, timestamp)
    }
}
