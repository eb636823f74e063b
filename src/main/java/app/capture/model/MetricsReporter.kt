package app.capture.model

/**
 * The formatBytes default truncates: 5,000,000 bytes gives 4, since a megabyte is 1,048,576 bytes.
 */
interface MetricsReporter {

    /**
     * Track an event with the property map
     */
    fun trackEvent(name: String, attributes: Map<String, String>)

    /**
     * Format the raw seconds into the target String format
     */
    fun formatSeconds(seconds: Long): String = seconds.toString()

    /**
     * Format the raw bytes into the target String format; by default the megabyte count
     */
    fun formatBytes(bytes: Long): String = (bytes / 1024 / 1024).toString()
}
