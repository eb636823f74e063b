/*
 * Wraps a native audio encoder. The constructor creates the native instance from the sample
 * format, and encode passes raw frames with their timestamp to that instance. Encoded output comes
 * back through onFrameEncoded, which hands it unchanged to the observer given at construction.
 */
package com.valrebex.live.core

import com.valrebex.live.core.jni.JniBaseObject

class OpusEncoder(
    sampleRate: Int,
    numChannels: Int,
    bytesPerChannel: Int,
    private val observer: Observer
) : JniBaseObject() {

    interface Observer {
        fun onAudioFrameEncoded(data: ByteArray, size: Int, timestamp: Long)
    }

    init {
        nativePtr = nativeConstructor(
            sampleRate,
            numChannels,
            bytesPerChannel
        )
    }

    private external fun nativeConstructor(
        sampleRate: Int,
        channels: Int,
        bytesPerChannel: Int
    ): Long

    override external fun nativeDestroyInstance(pointer: Long)

    private external fun nativeEncode(
        pointer: Long,
        frame: ByteArray,
        size: Int,
        timestamp: Long
    )

    fun encode(
        data: ByteArray,
        size: Int,
        timestamp: Long
    ) {
        // Skips the native call while isInitialized is false, so the frame is dropped with no
        // error or callback.
        if (isInitialized) {
            nativeEncode(
                nativePtr,
                data,
                size,
                timestamp
            )
        }
    }

    /**
     * Passes the encoded bytes, their size and the timestamp straight to the observer, on
     * whichever thread calls this method.
     */
    private fun onFrameEncoded(
        encodedFrame: ByteArray,
        encodedSize: Int,
        timestamp: Long
    ) {
        observer.onAudioFrameEncoded(
            encodedFrame,
            encodedSize,
            timestamp
        )
    }

}
