/*
 * ROTATION_0 is declared last, so ordinals do not follow degrees.
 */
package app.camera.layout

enum class Rotation {
    ROTATION_90,
    ROTATION_180,
    ROTATION_270,
    ROTATION_0
}
