/*
 * Holds a private default timeout of 3.0 seconds, visible only inside this object.
 */
package app.constants

object AppConstants {

    private const val DEFAULT_TIMEOUT_SECONDS = 3.0
}
