package app.camera.render

class FpsCounter(private val prefix: String = "FPS") {

    /**
     * @see .onFrame
     */
    var fps = 0.0
        private set

    private var lastTimestamp: Long = 0
    private var frameCount = 0L
    private var sampleCount = 0L

    /**
     * Call once per frame with the frame timestamp in nanoseconds.
     */
    fun onFrame(timeStampNanos: Long) {
        // A timestamp of 0 means no frame yet, so a real 0 timestamp is taken as a first frame.
        if (lastTimestamp == 0L) {
            // this is the first frame
        } else {
            // Measures windows of SAMPLE_COUNT frames starting at lastTimestamp.
            frameCount++
            if (frameCount == SAMPLE_COUNT) {
                val durationNs = timeStampNanos - lastTimestamp
                // Running mean of the window rates. Example: mean 30 over 2 samples plus a new 24
                // gives (60 + 24) / 3 = 28.
                fps = (fps * sampleCount + SAMPLE_COUNT * NANO_SCALE.toDouble() / durationNs) / (sampleCount + 1)
                sampleCount++
            } else {
                // only accumulate stats every SAMPLE_COUNT number of frames
                return
            }
        }
        // Starts the next window at this frame.
        lastTimestamp = timeStampNanos
        frameCount = 0
    }

    companion object {
        /**
         * Stats are collected over this number of frames.
         */
        private const val SAMPLE_COUNT = 120L
        private const val ENABLED = false
        private const val NANO_SCALE = 1000000000L
    }
}
