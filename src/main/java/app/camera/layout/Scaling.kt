/*
 * Sealed with two singleton cases, so a when over it is exhaustive.
 */
package app.camera.layout

sealed class Scaling {
    object FitScaling : Scaling()
    object FillScaling : Scaling()
}
