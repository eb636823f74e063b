package app.capture.model

/**
 * Gives only a snapshot of the current state; no change notifications exist.
 */
interface ConnectionChecker {

    /**
     * Returns true if the connection is available
     */
    fun isAvailable(): Boolean
}
