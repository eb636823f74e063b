package app.stream.stats

class BitrateStats {
    private var min = 0 // Kilobits per second.
    private var max = 0 // Kilobits per second.
    private var averageKbps = 0f // Kilobits per second.
    private var sampleCount = 0 // Number of samples used to calculate statistics.

    val average: Int
        get() = averageKbps.toInt()

    fun getMax(): Int {
        return max
    }

    fun setMax(max: Int) {
        this.max = max
    }

    fun getMin(): Int {
        return min
    }

    fun setMin(min: Int) {
        this.min = min
    }

    /**
     * Adds a sample.
     *
     * @param bitrate Sample to add in bits per second.
     */
    fun addSample(bitrate: Int) {
        val bitrateKbps = bitrate / 1000
        if (min == 0 || bitrateKbps < min) {
            min = bitrateKbps
        }
        if (bitrateKbps > max) {
            max = bitrateKbps
        }
        averageKbps = (averageKbps * sampleCount + bitrateKbps) / (sampleCount + 1)
        sampleCount++
    }

    /**
     * Resets collected values.
     */
    fun reset() {
        min = 0
        max = 0
        averageKbps = 0f
        sampleCount = 0
    }
}
