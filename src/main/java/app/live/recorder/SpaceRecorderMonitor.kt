package app.live.recorder

import app.camera.render.EncoderConfig

/**
 * Description:
 * This monitor is to warn us whether there is enough space for saving the file for recording or streaming.
 */
interface SpaceRecorderMonitor {

    /**
     * Begins periodic space checks until stop; LiveRecorder calls it once per recorder it creates.
     */
    fun startMonitoring(videoConfig: EncoderConfig)

    fun stop()

    fun hasEnoughSpace(): Boolean
}
