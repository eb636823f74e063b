/*
 * Coarse orientation; unrecognised configuration values are reported as PORTRAIT.
 */
package app.display

enum class ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
